package com.brarefen.common.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Short toasts on the application context, so callers need no Context.
 */
public class ToastUtil {

    public static void show(String msg) {
        // Uses the application context, so the toast outlives the screen that asked for it.
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
