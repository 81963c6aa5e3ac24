/*
 * Receives the show, click and close of one interstitial shown for the game.
 */
package com.obnorex.merge;

/**
 * What the game hears of an interstitial that it asked to show; the eCPM is in yuan.
 */
public interface InterstitialCallback {

    void onAdShow(double ecpm);

    void onAdClicked();

    void onAdClosed();
}
