/*
 * Finishes the edit action after a reward, as EditPermissionCallback's VIP path does: it sets
 * eventType to 0 and opens the edit dialog for the stored model.
 */
package com.fenvidor.excel.ui.mime.template;

import com.brarefen.basecore.RewardHelper;
import com.fenvidor.excel.entitys.TemplateFileModel;

class EditRewardCallback implements RewardHelper.RewardCallback {
    final EditPermissionCallback permissionCallback;

    EditRewardCallback(EditPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onReward() {
        permissionCallback.fragment.eventType = 0;
        permissionCallback.fragment.showDialogForEdit((TemplateFileModel) permissionCallback.model);
    }
}
