package com.baidu.mobads;

import org.json.JSONObject;

/**
 * Stand-in for the ad service's banner callbacks (the real SDK cannot be had here).
 */
public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdFailed(String reason);

    void onAdClick(JSONObject json);

    void onAdShow(JSONObject json);

    void onAdSwitch();
}
