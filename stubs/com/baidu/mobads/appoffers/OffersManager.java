package com.baidu.mobads.appoffers;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the ad service's offer wall (the real SDK cannot be had here). The wall has no
 * offers, so nothing is ever earned: points start at 0, subPoints takes points off, and getPoints
 * reports the count to the listener set by setPointsUpdateListener.
 */
public final class OffersManager {
    private static int points = 0;
    private static PointsUpdateListener listener;

    public static void showOffers(Context context) {
        showOffersWithPlaceId(context, "");
    }

    public static void showOffersWithPlaceId(Context context, String placeId) {
        Toast.makeText(context, "Offer wall " + placeId + ": no offers", Toast.LENGTH_SHORT).show();
    }

    public static void setPointsUpdateListener(Context context, PointsUpdateListener pointsListener) {
        listener = pointsListener;
    }

    public static void getPoints(Context context) {
        if (listener != null) {
            listener.onPointsUpdateSuccess(points);
        }
    }

    public static void subPoints(Context context, int count) {
        points -= count;
    }
}
