/*
 * Plays the sound of the current entry's title, but only when a sound file exists for it.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

import com.cn.bravetro.helper.sound.SoundPlayer;

import java.util.Locale;

/**
 * Plays the current question's word (listening questions hide it).
 */
final class TestSoundListener implements View.OnClickListener {

	final TestActivity activity;

	TestSoundListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (TestActivity.hasSoundFile(activity)) {
			// The title is lower-cased and trimmed to form the key, so " Apple" and "apple" play
			// the same file.
			SoundPlayer.play(activity.sysData.readerDataManager.getSoundPath(activity.currentEntry.title.toLowerCase(Locale.CHINA).trim()));
		}
	}
}
