/*
 * Stores the points from each successful offer-wall update in AdManager.points for getPoints;
 * failures are only logged and keep the previous value.
 */
package com.cn.bravetro.helper.ad;

import android.util.Log;

import com.baidu.mobads.appoffers.PointsUpdateListener;

final class PointsListener implements PointsUpdateListener {
    @Override
    public final void onPointsUpdateFailed(String reason) {
        Log.d("", "onPointsUpdateFailed:" + reason);
    }

    @Override
    public final void onPointsUpdateSuccess(int points) {
        Log.d("", "onPointsUpdate:" + points);
        AdManager.points = points;
    }
}
