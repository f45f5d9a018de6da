/*
 * Finishes the preview action after a reward, as the VIP path does: it sets eventType to 1 and
 * previews the stored model through the fragment.
 */
package com.fenvidor.excel.ui.mime.template;

import com.brarefen.basecore.RewardHelper;
import com.fenvidor.excel.entitys.TemplateFileModel;

class PreviewRewardCallback implements RewardHelper.RewardCallback {
    final PreviewPermissionCallback permissionCallback;

    PreviewRewardCallback(PreviewPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onReward() {
        permissionCallback.fragment.eventType = 1;
        permissionCallback.fragment.previewExcelTemplate((TemplateFileModel) permissionCallback.model);
    }
}
