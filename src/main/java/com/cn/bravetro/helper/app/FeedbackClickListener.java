/*
 * Click handler that, on each click, starts FeedbackActivity with an explicit intent, using the
 * held activity both as the intent's context and as the launcher.
 */
package com.cn.bravetro.helper.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.bravetro.reader.activity.FeedbackActivity;

final class FeedbackClickListener implements View.OnClickListener {
    final Activity activity;

    FeedbackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, FeedbackActivity.class);
        this.activity.startActivity(intent);
    }
}
