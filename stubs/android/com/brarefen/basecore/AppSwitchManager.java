package com.brarefen.basecore;

/**
 * Stand-in for the ad service's remote switches: the VIP page is on, so the VIP gate stays in
 * force. Only a test's own call to setVipEnabled(false) turns it off.
 */
public class AppSwitchManager {

    private static final AppSwitchManager instance = new AppSwitchManager();

    private boolean vipEnabled = true;

    public static AppSwitchManager getInstance() {
        return instance;
    }

    public boolean isVipEnabled() {
        return vipEnabled;
    }

    public void setVipEnabled(boolean vipEnabled) {
        this.vipEnabled = vipEnabled;
    }
}
