package com.brarefen.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service: banners and interstitials show nothing, a video ad finishes at
 * once and runs its listener.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void showInterstitial(Activity activity) {
    }

    public void showInterstitial(Activity activity, String position) {
    }

    public void showVideoAd(Activity activity, OnAdFinishListener listener) {
        listener.onFinish();
    }

    public interface OnAdFinishListener {
        void onFinish();
    }
}
