package com.cn.bravetro.helper.app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Runs on the main thread. 0: init done; 1: insert ad failed, so the splash ad is tried; 2: insert
 * ad dismissed, 3: splash ad failed, 4: splash ad over, each going on to the main screen.
 */
final class SplashHandler extends Handler {
	final SplashInitializer splashInitializer;

	SplashHandler(SplashInitializer splashInitializer) {
		this.splashInitializer = splashInitializer;
	}

	@Override
	public final void handleMessage(Message msg) {
		Log.d(SplashInitializer.logTag, "splash handler " + msg.what);
		SplashInitializer init = this.splashInitializer;
		switch (msg.what) {
		case 0:
			init.progressDialog.dismiss();
			init.initDone = true;
			init.updateSplashViews();
			init.showInsertAd();
			init.waitToSetClickable();
			break;
		case 1:
			init.showSplashAd();
			break;
		default:
			// 失去焦点时（如已切到其他界面），回到本界面时由onRestart跳转
			if (init.activity.hasWindowFocus()) {
				init.jumpToMain();
			} else {
				init.waitingForFocus = true;
			}
		}
	}
}
