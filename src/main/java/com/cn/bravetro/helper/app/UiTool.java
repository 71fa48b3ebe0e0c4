/*
 * Static helpers that attach this package's click listeners to buttons, plus a share action; each
 * binder skips a null view, so layouts without that button are tolerated.
 */
package com.cn.bravetro.helper.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.bravetro.helper.R;

public final class UiTool {
    public static void shareApp(Activity activity) {
        // Sends a plain-text share message, built from the app name and a fixed sentence, through
        // the system chooser titled with the activity title.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.app_name) + ",这是一个帮您提高app,快去下载了试试吧。");
        activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
    }

    public static void bindBackButton(Activity activity, View closeBtn) {
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new CloseClickListener(activity));
        }
    }

    public static void bindAboutButton(Activity activity, View aboutBtn) {
        if (aboutBtn != null) {
            SysData.isAdAllowed();
            // Forces the button visible even when the layout hides it, then routes its clicks to
            // AdManager.showOffers.
            aboutBtn.setVisibility(View.VISIBLE);
            aboutBtn.setOnClickListener(new AdClickListener(activity));
        }
    }

    public static void bindFeedbackButton(Activity activity, View feedbackBtn) {
        if (feedbackBtn != null) {
            feedbackBtn.setOnClickListener(new FeedbackClickListener(activity));
        }
    }

    public static void bindWebsiteButton(Activity activity, View websiteBtn) {
        if (websiteBtn != null) {
            websiteBtn.setOnClickListener(new WebsiteClickListener(activity));
        }
    }

    public static void bindStartButton(Activity activity, View startBtn) {
        if (startBtn != null) {
            startBtn.setOnClickListener(new StartClickListener(activity));
        }
    }
}
