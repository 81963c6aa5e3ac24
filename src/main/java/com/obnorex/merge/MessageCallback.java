/*
 * Receives the show, click and close of one message ad shown for the game.
 */
package com.obnorex.merge;

/**
 * What the game hears of a message (native) ad that it asked to show.
 */
public interface MessageCallback {

    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
