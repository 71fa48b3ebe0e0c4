package com.baidu.mobads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's video view (the real SDK cannot be had here): an empty view.
 */
public class VideoAdView extends View {
    public VideoAdView(Context context) {
        super(context);
    }
}
