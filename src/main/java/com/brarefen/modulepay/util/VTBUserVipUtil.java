/*
 * Gates features behind VIP status. Blocked users are sent to VipActivity when logged in and to
 * LoginActivity otherwise, and the helper then returns false. The one-time free use is tracked by
 * a SharedPreferences boolean under the isFirstUse key, which defaults to true.
 */
package com.brarefen.modulepay.util;

import android.app.Activity;
import android.content.Intent;

import com.brarefen.basecore.AppSwitchManager;
import com.brarefen.common.utils.SharedPreferencesUtils;
import com.brarefen.modulepay.activity.VipActivity;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.utils.UserInfoUtils;

public class VTBUserVipUtil {

    /**
     * Preference key for the first-use flag. It is a mutable static, so reassigning it changes
     * which stored flag is read.
     */
    public static String isFirstUse = "is_First_Use";

    /**
     * 判断用户是否是会员
     */
    public static boolean isVip() {
        return UserInfoUtils.getInstance().isVip();
    }

    /**
     * 开关：是否需要跳转到Vip页
     */
    public static boolean needShowVip() {
        return AppSwitchManager.getInstance().isVipEnabled();
    }

    /**
     * 使用功能，首次免费
     */
    public static boolean useFunctionWithFirstFree(Activity activity) {
        //activity为空，返回true
        if (activity == null) {
            // A null activity lets the feature run with no check and no flag update.
            return true;
        }
        // A missing key reads as true, so a fresh install counts as first use.
        boolean hasFirstUse = SharedPreferencesUtils.getBoolean(activity, isFirstUse, true);
        //非会员且非首次使用需要跳转去登录或开通会员
        if (!(UserInfoUtils.getInstance().isVip()||hasFirstUse)) {
            if (UserInfoUtils.getInstance().getUserInfoEntity() != null) {
                activity.startActivity(new Intent(activity, VipActivity.class));
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
            return false;
        }
        // Cleared on every allowed call, VIPs included, so a VIP who later loses status gets no
        // free use.
        SharedPreferencesUtils.putBoolean(activity, isFirstUse, false);
        return true;
    }

    /**
     * 是否是会员
     */
    public static boolean userIsVipLevel(Activity activity) {
        //activity为空，返回true
        if (activity == null) {
            return true;
        }
        //是vip，返回true
        if (UserInfoUtils.getInstance().isVip()) {
            return true;
        }
        //已登录则跳转到会员页，非登录状态则跳转到登录页
        if (UserInfoUtils.getInstance().getUserInfoEntity() != null) {
            activity.startActivity(new Intent(activity, VipActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        return false;
    }

}
