/*
 * Moves the test on one question, stopping at the last, shows the ad and redraws.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

/**
 * On the last question of an open test the submit button shows.
 */
final class TestNextListener implements View.OnClickListener {

	final TestActivity activity;

	TestNextListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.currentIndex < activity.pageCount - 1) {
			activity.currentIndex++;
		}
		TestActivity.showAd(activity);
		// Checked after moving, so reaching the final question of a test not yet submitted (status
		// 2) reveals the submit button; nothing here hides it again.
		if (activity.currentIndex == activity.pageCount - 1 && activity.sysData.appConfig.status != 2) {
			activity.submitButton.setVisibility(View.VISIBLE);
		}
		activity.refreshView();
	}
}
