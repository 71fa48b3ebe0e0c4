package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad service's banner view (the real SDK cannot be had here). It is an empty
 * view: there are no ads to serve, so the listener hears onAdFailed half a second after it is set, as after a request to the ad server.
 */
public class AdView extends View {
    public AdView(Context context, String placeId) {
        super(context);
    }

    public void setListener(final AdViewListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad service");
            }
        }, 500);
    }

    /** With no ad to show, it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void destroy() {
        destroyDrawingCache();
    }
}
