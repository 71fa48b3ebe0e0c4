/*
 * Click handler that keeps the activity it was built with and, on each click, passes it to
 * AdManager.showOffers.
 */
package com.cn.bravetro.helper.app;

import android.app.Activity;
import android.view.View;

import com.cn.bravetro.helper.ad.AdManager;

final class AdClickListener implements View.OnClickListener {
    final Activity activity;

    AdClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdManager.showOffers(this.activity);
    }
}
