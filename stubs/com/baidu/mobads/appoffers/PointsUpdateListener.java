package com.baidu.mobads.appoffers;

/**
 * Stand-in for the offer wall's points callbacks (the real SDK cannot be had here).
 */
public interface PointsUpdateListener {
    void onPointsUpdateFailed(String reason);

    void onPointsUpdateSuccess(int points);
}
