/*
 * Click handler that, on each click, logs the click and starts an ACTION_VIEW intent for a fixed
 * web address, which Android hands to an app that handles web links.
 */
package com.cn.bravetro.helper.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class WebsiteClickListener implements View.OnClickListener {
    final Activity activity;

    WebsiteClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.d("UiTool", "about acmesoft click");
        Uri uri = Uri.parse("http://www.acmesoft.example");
        Intent it = new Intent("android.intent.action.VIEW", uri);
        this.activity.startActivity(it);
    }
}
