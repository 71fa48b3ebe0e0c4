/*
 * Click handler that, on each click, opens StartActivity from the community package with an
 * explicit intent, using the held activity both as the intent's context and as the launcher.
 */
package com.cn.bravetro.helper.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.bravetro.helper.community.aty.StartActivity;

final class StartClickListener implements View.OnClickListener {
    final Activity activity;

    StartClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, StartActivity.class);
        this.activity.startActivity(intent);
    }
}
