/*
 * Continues the share action once storage permission is answered; a denial does nothing. On a
 * grant it prepares FileManager's WPS info and the TBS core, then shares directly when
 * useFunctionWithFirstFree allows it under a VIP prompt, or after a reward through
 * ShareRewardCallback. Unlike edit and preview it leaves eventType unchanged, and it keeps the
 * tapped view to hand on.
 */
package com.fenvidor.excel.ui.mime.template;

import android.view.View;

import com.brarefen.basecore.RewardHelper;
import com.brarefen.common.utils.PermissionUtils;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.fenvidor.excel.common.App;
import com.fenvidor.excel.entitys.TemplateFileModel;
import com.fenvidor.excel.utils.FileManager;

class SharePermissionCallback implements PermissionUtils.PermissionCallback {
    final TemplateFileFragment fragment;
    final View view;
    final Object model;

    SharePermissionCallback(TemplateFileFragment fragment, View view, Object model) {
        this.fragment = fragment;
        this.view = view;
        this.model = model;
    }

    @Override
    public void onPermissionResult(boolean enable) {
        if (enable) {
            FileManager.getInstance(fragment.mContext).initWpsInfo(fragment.mContext);
            App.getInstance().initTbsCore();
            if (VTBUserVipUtil.needShowVip()) {
                boolean ok = VTBUserVipUtil.useFunctionWithFirstFree(fragment.getActivity());
                if (ok) {
                    fragment.shareTemplateFile(view, (TemplateFileModel) model);
                }
            } else {
                RewardHelper.getInstance().showReward(fragment.getActivity(),new ShareRewardCallback(this));
            }
        }
    }
}
