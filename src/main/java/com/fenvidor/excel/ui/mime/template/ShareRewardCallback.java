/*
 * Finishes the share action after a reward by passing the stored view and model, cast to
 * TemplateFileModel, to shareTemplateFile.
 */
package com.fenvidor.excel.ui.mime.template;

import com.brarefen.basecore.RewardHelper;
import com.fenvidor.excel.entitys.TemplateFileModel;

class ShareRewardCallback implements RewardHelper.RewardCallback {
    final SharePermissionCallback permissionCallback;

    ShareRewardCallback(SharePermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onReward() {
        permissionCallback.fragment.shareTemplateFile(permissionCallback.view, (TemplateFileModel) permissionCallback.model);
    }
}
