package com.cn.bravetro.reader.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 0: the submitted test is saved; the progress closes and the test opens again in review.
 */
final class TestHandler extends Handler {

	final TestActivity activity;

	TestHandler(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Log.d("TestActivity", "handler " + msg.what);
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.recreate();
	}
}
