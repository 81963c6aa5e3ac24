/*
 * Helpers for sizing ad views against the device screen.
 */
package com.obnorex.merge.agent.csjmsdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion from the context's display metrics.
 */
public class UIUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels over density: 720 px at density 2 is 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.625 is 26.25, plus
        // 0.5 is 26.75, giving 26.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
