/*
 * Click handler set by setupWallView; it opens the offers wall for the Activity it was built with,
 * not for the clicked view's context.
 */
package com.cn.bravetro.helper.ad;

import android.app.Activity;
import android.view.View;

final class WallClickListener implements View.OnClickListener {
    final Activity activity;

    WallClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdManager.showOffers(activity);
    }
}
