/*
 * Polls the static insert-ad flags in AdManager on its own thread once a second until the ad is
 * presented, fails or is dismissed, or the owning SplashInitializer has already jumped. Unless a
 * jump already happened, it reports the outcome to that initializer's handler as message 1 for
 * failure and message 2 for dismissal.
 */
package com.cn.bravetro.helper.app;

import android.util.Log;

import com.cn.bravetro.helper.ad.AdManager;

final class InsertAdWaitThread extends Thread {
    final SplashInitializer splashInitializer;

    InsertAdWaitThread(SplashInitializer splashInitializer) {
	this.splashInitializer = splashInitializer;
    }

    @Override
    public final void run() {
	// This loop has no time limit: it ends only when one of these four flags becomes true, and an
	// interrupt is just logged before the next poll.
	while (!AdManager.insertPresented && !AdManager.insertFailed && !AdManager.insertDismissed
		&& !this.splashInitializer.hasJumped) {
	    try {
		Log.d(splashInitializer.logTag, "wait for insert ad finish.");
		Thread.sleep(1000);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	}

	Log.d(splashInitializer.logTag, "insert ad finished AD.insertPresent:" + AdManager.insertPresented + "; AD.insertFailed:"
		+ AdManager.insertFailed + "; AD.insertDismissed:" + AdManager.insertDismissed + "; haveJump:"
		+ this.splashInitializer.hasJumped);
	if (this.splashInitializer.hasJumped) {
	    Log.d(splashInitializer.logTag, "have jump, will not show splash ad.");
	} else {
		// When the ad was only presented, the thread holds for 3 seconds, then checks the failure
		// and dismissal flags again; if neither turned true during the pause, no message is sent.
		if (AdManager.insertPresented) {
		    try {
			// 插屏显示后等待3秒
			Log.d(splashInitializer.logTag, "wait for insert ad show 3 second.");
			Thread.sleep(3000);
		    } catch (InterruptedException e) {
			e.printStackTrace();
		    }
		}
		
		// The two checks are independent, so if both flags are set, both messages 1 and 2 are
		// sent, in that order.
		if (AdManager.insertFailed) {
			this.splashInitializer.handler.sendEmptyMessage(1);
		}
		if (AdManager.insertDismissed) {
			this.splashInitializer.handler.sendEmptyMessage(2);
		}
	}
    }
}
