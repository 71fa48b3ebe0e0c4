/*
 * Plays an audio file by path with a fresh MediaPlayer on each call, preparing it synchronously
 * before it starts.
 */
package com.cn.bravetro.helper.sound;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * 播放声音文件，播完释放播放器
 */
public final class SoundPlayer {
	/**
	 * On IOException the player is released at once; otherwise the completion listener releases it
	 * when playback ends.
	 */
	public static void play(String path) {
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
		} catch (IOException e) {
			Log.e("SoundPlayer", "play failed, path: " + path);
			player.release();
		}
	}
}
