/*
 * Waits on its own thread for AdManager to report that the splash ad failed or was dismissed,
 * polling once a second for at most three tries. Unless the SplashInitializer has already jumped,
 * it then sends message 3 to that initializer's handler on failure and message 4 in every other
 * case.
 */
package com.cn.bravetro.helper.app;

import android.util.Log;

import com.cn.bravetro.helper.ad.AdManager;

final class SplashAdWaitThread extends Thread {
    final SplashInitializer splashInitializer;

    SplashAdWaitThread(SplashInitializer splashInitializer) {
	this.splashInitializer = splashInitializer;
    }

    @Override
    public final void run() {
	int tryTimes = 0;
	// The try limit caps the wait at about 3 seconds, and a null activity ends it at once; in
	// either case splashFailed is still false, so message 4 follows.
	while (!AdManager.splashFailed && !AdManager.splashDismissed && tryTimes < 3 && this.splashInitializer.activity != null) {
	    tryTimes++;
	    try {
		Log.d(splashInitializer.logTag, "wait for splash finish, this is try times: " + tryTimes);
		Thread.sleep(1000);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	}
	Log.d(splashInitializer.logTag, "splash ad AD.splashFailed:" + AdManager.splashFailed + "; AD.splashDismiss:"
		+ AdManager.splashDismissed + "; haveJump:" + this.splashInitializer.hasJumped);
	if (this.splashInitializer.hasJumped) {
	    Log.d(splashInitializer.logTag, "have jump, will not jump.");
	} else {
	    if (AdManager.splashFailed){
		this.splashInitializer.handler.sendEmptyMessage(3);
	    } else {
		this.splashInitializer.handler.sendEmptyMessage(4);
	    }
	}
    }
}
