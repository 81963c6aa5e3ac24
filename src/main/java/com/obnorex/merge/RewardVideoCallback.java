/*
 * Receives a shown reward video's show, click, close, completion, error and reward; the tests see
 * completion and reward arrive before the close.
 */
package com.obnorex.merge;

/**
 * What the game hears of a reward video that it asked to show; the eCPM is in yuan.
 */
public interface RewardVideoCallback {

    void onAdShow(double ecpm);

    void onAdClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError(int code, String message);

    void onReward(String positionName, String rewardName, double ecpm);
}
