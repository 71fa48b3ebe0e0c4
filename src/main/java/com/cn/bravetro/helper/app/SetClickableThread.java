package com.cn.bravetro.helper.app;

import android.util.Log;

/**
 * Waits a moment after init, then makes the splash views clickable on the main thread.
 */
final class SetClickableThread extends Thread {
	final SplashInitializer splashInitializer;

	SetClickableThread(SplashInitializer splashInitializer) {
		this.splashInitializer = splashInitializer;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			Log.d(SplashInitializer.logTag, "wait to set clickable interrupted");
		}
		this.splashInitializer.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				splashInitializer.setClickListeners();
			}
		});
	}
}
