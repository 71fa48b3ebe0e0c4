/*
 * Steps back one question, stopping at the first, then shows the ad and redraws.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class TestPreviousListener implements View.OnClickListener {

	final TestActivity activity;

	TestPreviousListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.currentIndex > 0) {
			activity.currentIndex--;
		}
		TestActivity.showAd(activity);
		activity.refreshView();
	}
}
