/*
 * Logs the tap and asks the controller to play the current entry's sound, which happens only when
 * a non-empty sound file exists.
 */
package com.cn.bravetro.reader.activity;

import android.util.Log;
import android.view.View;

final class PlayClickListener implements View.OnClickListener {
	
	final ReaderController controller;

	PlayClickListener(ReaderController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		Log.d("ReaderHelper", "play click");
		controller.playSound();
	}
}
