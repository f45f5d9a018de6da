/*
 * Continues the edit action once storage permission is answered; a denial does nothing. On a grant
 * it prepares FileManager's WPS info and the TBS core, then a VIP check decides whether the edit
 * dialog opens directly or after a reward. Either way the fragment's eventType is set to 0 before
 * showDialogForEdit. model is cast to TemplateFileModel, so any other type throws
 * ClassCastException.
 */
package com.fenvidor.excel.ui.mime.template;

import com.brarefen.basecore.RewardHelper;
import com.brarefen.common.utils.PermissionUtils;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.fenvidor.excel.common.App;
import com.fenvidor.excel.entitys.TemplateFileModel;
import com.fenvidor.excel.utils.FileManager;

class EditPermissionCallback implements PermissionUtils.PermissionCallback {
    final TemplateFileFragment fragment;
    final Object model;

    EditPermissionCallback(TemplateFileFragment fragment, Object model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onPermissionResult(boolean enable) {
        if (enable) {
            FileManager.getInstance(fragment.mContext).initWpsInfo(fragment.mContext);
            App.getInstance().initTbsCore();
            // When a VIP prompt applies, the edit goes ahead only if useFunctionWithFirstFree
            // returns true; otherwise the reward path below continues through EditRewardCallback.
            if (VTBUserVipUtil.needShowVip()) {
                boolean ok = VTBUserVipUtil.useFunctionWithFirstFree(fragment.getActivity());
                if (ok) {
                    fragment.eventType = 0;
                    fragment.showDialogForEdit((TemplateFileModel) model);
                }
            } else {
                RewardHelper.getInstance().showReward(fragment.getActivity(),new EditRewardCallback(this));
            }
        }
    }
}
