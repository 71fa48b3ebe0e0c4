/*
 * Submits the test: stops the timer and writes the elapsed time and total score into the shared
 * AppConfig, then marks it submitted. It saves the test on a worker thread behind a progress
 * dialog and then sends message 0 to the handler.
 */
package com.cn.bravetro.reader.activity;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.model.AppConfig;

/**
 * Scores the test from its recorded answers, stores it as submitted (status 2) with the time taken.
 */
final class TestSubmitListener implements View.OnClickListener {

	final TestActivity activity;

	TestSubmitListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final TestActivity activity = this.activity;
		activity.timer.stop();
		final AppConfig test = activity.sysData.appConfig;
		// The timer's base is taken against elapsedRealtime: 125,400 ms becomes 125 seconds, which
		// formatElapsedTime shows as 02:05.
		test.time = (int) ((SystemClock.elapsedRealtime() - activity.timer.getBase()) / 1000);
		test.timeReadable = DateUtils.formatElapsedTime(test.time);
		test.score = 0;
		// Each question holds 5 when right and 0 when wrong, so 20 questions with 14 right give
		// 70.
		for (int i = 0; i < activity.pageCount; i++) {
			test.score += activity.getQuestion(i).score;
		}
		test.status = 2;
		activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.submit), "");
		// The database write runs off the main thread, and the handler message returns control to
		// the main thread to close the dialog.
		new Thread() {
			@Override
			public void run() {
				activity.testService.updateTest(activity.sysData.readerDataManager.getUserDatabase(), test);
				activity.handler.sendEmptyMessage(0);
			}
		}.start();
	}
}
