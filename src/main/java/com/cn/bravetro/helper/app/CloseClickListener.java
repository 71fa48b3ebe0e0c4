/*
 * Click handler that calls finish on the activity it was built with, so each click closes that
 * screen.
 */
package com.cn.bravetro.helper.app;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
