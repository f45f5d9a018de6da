package com.brarefen.basecore;

/**
 * Stand-in for the ad service's remote switches: the VIP page is on, so the VIP gate stays in
 * force.
 */
public class AppSwitchManager {

    private static final AppSwitchManager instance = new AppSwitchManager();

    public static AppSwitchManager getInstance() {
        return instance;
    }

    public boolean isVipEnabled() {
        return true;
    }
}
