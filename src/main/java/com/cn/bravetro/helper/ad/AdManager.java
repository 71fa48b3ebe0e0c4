/*
 * Keeps the ad SDK objects and their outcome flags in static fields shared by every screen:
 * splash, banner, interstitial, and the offers wall with its points. Show methods start an ad and
 * clear the matching flags; the listener classes set them again from SDK callbacks, and callers
 * poll them. For interstitials, showInsertAd creates and loads the ad once and shows it if it is
 * ready. Otherwise it starts InsertWaiter, which drives insertHandler until the ad is ready or
 * five tries pass. destroyAds drops the shared objects so the next show call builds new ones.
 */
package com.cn.bravetro.helper.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.VideoAdView;
import com.baidu.mobads.appoffers.OffersManager;

public final class AdManager {
    private static VideoAdView videoView = null;
    private static AdView bannerView;
    /**
     * Handler() binds to the Looper of the thread that first loads this class, so that thread must
     * have one, normally the main thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler bannerHandler = new BannerHandler();
    static InterstitialAd insertAd;
    /**
     * InsertWaiter posts to this handler from its own thread, so InsertHandler's load and show
     * calls run on the handler's thread.
     */
    @SuppressLint("HandlerLeak")
    static Handler insertHandler = new InsertHandler();
    static ViewGroup bannerContainer;
    private static int retryLimit = 1;
    static String logTag = "baidu-mssp-AD";
    public static boolean splashDismissed = false;
    public static boolean splashFailed = false;
    public static boolean bannerReady = false;
    public static boolean bannerFailed = false;
    public static boolean bannerShown = false;
    public static boolean insertPresented = false;
    public static boolean insertFailed = false;
    public static boolean insertDismissed = false;
    public static boolean videoShown = false;
    public static boolean videoFailed = false;
    /**
     * Last value stored by PointsListener; 0 until one update has succeeded.
     */
    static int points;

    public static void destroyAds() {
        Log.d(logTag, "quit");

        if (insertAd != null) {
            insertAd.destroy();
            insertAd = null;
        }

        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }

        if (bannerContainer != null) {
            bannerContainer = null;
        }

        if (videoView != null) {
            videoView.destroyDrawingCache();
            videoView = null;
        }
    }

    @SuppressLint("RtlHardcoded")
    public static void showBannerAd(Activity activity) {
        Log.d(logTag, "initBannerAD");

        // Wrap-content container pinned bottom-right and layered over the activity's existing
        // content by addContentView.
        FrameLayout adViewContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        activity.addContentView(adViewContainer, layoutParams);

        loadBannerAd(activity, adViewContainer);
    }

    public static void loadBannerAd(Activity activity, ViewGroup viewGroup) {
        Log.d(logTag, "initBannerAD");

        AdSettings.setKey(new String[]{
                "baidu", "中 国 "
        });

        bannerView = new AdView(activity, "YOUR_BANNER_AD_PLACE_ID");
        bannerView.setListener(new BannerListener());

        // With a null group the banner is created and listened to but never attached.
        if (viewGroup != null) {
            viewGroup.addView(bannerView);
        }
    }

    public static void showOffers(Context context) {
        Log.d(logTag, "show offers");

        if ("YOUR_OFFERS_PLACE_ID".equals("")) {
            OffersManager.showOffers(context);
        } else {
            OffersManager.showOffersWithPlaceId(context, "YOUR_OFFERS_PLACE_ID");
        }
    }

    /**
     * GONE also frees the view's layout space; the click listener is attached whether or not the
     * view is visible.
     */
    public static void setupWallView(boolean visible, View v, Activity activity) {
        Log.d(logTag, "setWallView");

        if (visible) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }

        v.setOnClickListener(new WallClickListener(activity));
    }

    public static int getPoints(Context context) {
        Log.d(logTag, "get points:");

        // Only requests a refresh and doesn't wait for it; the result is whatever PointsListener
        // last stored.
        OffersManager.getPoints(context);

        return points;
    }

    public static void showInsertAd(Activity activity) {
        Log.d(logTag, "showInsertAD");

        // Cleared first so polling callers see only this attempt's outcome.
        insertPresented = false;
        insertFailed = false;
        insertDismissed = false;

        if (activity == null) {
            Log.d(logTag, "act is null.");

            insertFailed = true;
        } else {
            // The ad object is created once and reused; InsertListener reloads it after each
            // dismissal.
            if (insertAd == null) {
                Log.d(logTag, "interAd is null then init insert ad.");

                Log.d(logTag, "initInsertAD");

                insertAd = new InterstitialAd(activity, "YOUR_INTERSTITIAL_AD_PLACE_ID");
                insertAd.setListener(new InsertListener());
                insertAd.loadAd();
            }

            if (insertAd != null && insertAd.isAdReady()) {
                Log.d(logTag, "interAd is ready then show ad.");

                insertAd.showAd(activity);
            } else {
                // Not ready yet: InsertWaiter polls once a second, up to five times, off the
                // calling thread.
                new InsertWaiter(activity).start();
            }
        }
    }

    public static void showSplashAd(Activity activity, ViewGroup viewGroup) {
        Log.i(logTag, "call splash ad");

        // The SplashAd object isn't kept; its result reaches callers only through these two flags.
        splashDismissed = false;
        splashFailed = false;

        SplashListener splashListener = new SplashListener();

        new SplashAd(activity, viewGroup, splashListener, "YOUR_SPLASH_AD_PLACE_ID", true);
    }

    public static boolean isBannerShown() {
        return bannerShown;
    }

    public static boolean subPoints(Context context) {
        Log.d(logTag, "sub points:");

        // Deducts one point and returns true without checking the SDK's result.
        OffersManager.subPoints(context, 1);

        return true;
    }

    public static void initWall(Context context) {
        Log.d(logTag, "wall init");

        OffersManager.setPointsUpdateListener(context, new PointsListener());
    }
}
