/*
 * Continues the preview action once storage permission is answered; a denial does nothing. On a
 * grant it prepares FileManager's WPS info and the TBS core, then a VIP check decides whether the
 * preview starts directly or after a reward. Either way eventType is set to 1 before
 * previewExcelTemplate. model must be a TemplateFileModel, or the cast throws.
 */
package com.fenvidor.excel.ui.mime.template;

import com.brarefen.basecore.RewardHelper;
import com.brarefen.common.utils.PermissionUtils;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.fenvidor.excel.common.App;
import com.fenvidor.excel.entitys.TemplateFileModel;
import com.fenvidor.excel.utils.FileManager;

class PreviewPermissionCallback implements PermissionUtils.PermissionCallback {
    final TemplateFileFragment fragment;
    final Object model;

    PreviewPermissionCallback(TemplateFileFragment fragment, Object model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onPermissionResult(boolean enable) {
        if (enable) {
            FileManager.getInstance(fragment.mContext).initWpsInfo(fragment.mContext);
            App.getInstance().initTbsCore();
            // With a VIP prompt the preview runs only when useFunctionWithFirstFree returns true;
            // without one, PreviewRewardCallback carries the preview on after the reward.
            if (VTBUserVipUtil.needShowVip()) {
                boolean ok = VTBUserVipUtil.useFunctionWithFirstFree(fragment.getActivity());
                if (ok) {
                    fragment.eventType = 1;
                    fragment.previewExcelTemplate((TemplateFileModel) model);
                }
            } else {
                RewardHelper.getInstance().showReward(fragment.getActivity(), new PreviewRewardCallback(this));
            }
        }
    }
}
