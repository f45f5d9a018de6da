/*
 * One static helper that converts dp to pixels using the display density.
 */
package com.fenvidor.excel.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class SizeUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2pxEx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * density + 0.5f);
    }
}
