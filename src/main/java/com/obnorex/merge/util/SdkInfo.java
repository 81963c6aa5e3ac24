/*
 * Holds the game's activity, its channel and the message ad's look in static fields. init fills
 * them once and getters read them; until init runs, the getters return null or zero.
 */
package com.obnorex.merge.util;

import android.app.Activity;
import android.graphics.Color;

import org.json.JSONObject;

/**
 * The game's activity and the settings that the agents read, as the game's config gives them to
 * SdkManager.init.
 */
public class SdkInfo {

    private static Activity sActivity;
    private static String sChannel;
    private static int sMessageAdWidth;
    private static int sMessageAdStrokeSize;
    private static int sMessageAdStrokeColor;
    private static int sMessageAdBgColor;

    /**
     * The colours are "#AARRGGBB" strings, the message ad's width and stroke size are in dp.
     */
    public static void init(Activity activity, JSONObject config) {
        sActivity = activity;
        sChannel = config.optString("channel");
        // optInt yields 0 for a missing width or stroke size.
        sMessageAdWidth = config.optInt("messageAdWidth");
        sMessageAdStrokeSize = config.optInt("messageAdStrokeSize");
        // A colour that Color.parseColor cannot read makes it throw IllegalArgumentException,
        // ending init with the later fields unset; the tests' background comes back as 0xFFFFF3E0.
        sMessageAdStrokeColor = Color.parseColor(config.optString("messageAdStrokeColor"));
        sMessageAdBgColor = Color.parseColor(config.optString("messageAdBgColor"));
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static String getChannel() {
        return sChannel;
    }

    public static int getMessageAdWidth() {
        return sMessageAdWidth;
    }

    public static int getNewMessageAdStrokeSize() {
        return sMessageAdStrokeSize;
    }

    public static int getNewMessageAdStrokeColor() {
        return sMessageAdStrokeColor;
    }

    public static int getNewMessageAdBgColor() {
        return sMessageAdBgColor;
    }
}
