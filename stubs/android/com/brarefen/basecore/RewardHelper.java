package com.brarefen.basecore;

import android.app.Activity;

/**
 * Stand-in for the ad service: a reward ad that grants its reward at once.
 */
public class RewardHelper {

    private static final RewardHelper instance = new RewardHelper();

    public static RewardHelper getInstance() {
        return instance;
    }

    public void showReward(Activity activity, RewardCallback callback) {
        callback.onReward();
    }

    public interface RewardCallback {
        void onReward();
    }
}
