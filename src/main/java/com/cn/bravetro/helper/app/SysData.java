/*
 * Application subclass that holds state for the whole process: two data managers built on this
 * application, static counters of background tasks, and static user settings such as theme, test
 * mode, sound, font size, points, exit date and setup date. SplashInitializer fills these settings
 * from the user database at startup, and readers use the static getters. It also picks the data
 * root directory once, preferring external storage, and caches it for the life of the process.
 */
package com.cn.bravetro.helper.app;

import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.cn.bravetro.helper.community.app.YmApplication;
import com.cn.bravetro.helper.model.AppConfig;
import com.cn.bravetro.helper.util.StorageInfo;

import java.io.File;

public class SysData extends YmApplication {
	public ReaderPathManager readerDataManager = new ReaderPathManager(this);
	public AppConfig appConfig;
	public AppDataManager unionDataManager = new AppDataManager(this);
	/**
	 * Plain static counters; hasActiveTasks reports true while any one of them is above zero.
	 */
	public static int downloadTasks = 0;
	public static int parseTasks = 0;
	public static int indexTasks = 0;
	public static int importTasks = 0;
	public static int exportTasks = 0;
	public static int syncTasks = 0;
	public static int cleanupTasks = 0;
	public static int repairTasks = 0;
	public static boolean adEnabled = false;

	public static void setThemeMode(int theme) {
		SysData.theme = theme;
	}

	public static void setTestMode(int testMode) {
		SysData.testMode = testMode;
	}

	public static boolean hasActiveTasks() {
		return (downloadTasks > 0) || (parseTasks > 0) || (indexTasks > 0) || (importTasks > 0) || (exportTasks > 0)
				|| (cleanupTasks > 0) || (syncTasks > 0) || (repairTasks > 0);
	}

	public static int getThemeMode() {
		return theme;
	}

	public static void setSoundMode(int soundMode) {
		SysData.soundMode = soundMode;
	}

	public static int getTestMode() {
		return testMode;
	}

	public static void setFontSize(int fontSize) {
		SysData.fontSize = fontSize;
	}

	public static int getSoundMode() {
		return soundMode;
	}

	public static void setPoints(int points) {
		SysData.points = points;
	}

	public static int getFontSize() {
		return fontSize;
	}

	public static void setExitDate(int exitDate) {
		SysData.exitDate = exitDate;
	}

	public static int getPoints() {
		return points;
	}

	public static void setSetUpDate(int setUpDate) {
		SysData.setUpDate = setUpDate;
	}

	public static int getExitDate() {
		return exitDate;
	}

	/**
	 * The floor keeps points at zero or above; for example, 3 becomes 2, and 0 stays 0.
	 */
	public static void consumePoint() {
		points -= 1;
		if (points < 0) {
			points = 0;
		}
	}
	
	
	/**
	 * Theme 0 gives the light background #DDDED6; theme 1 and any other value give #1A1A1A.
	 */
	public static int getThemeBackgroundColor(){
		if (SysData.getThemeMode() == 0) {//beige
			return Color.parseColor("#DDDED6");
		} else if (SysData.getThemeMode() == 1) {//grey
			return Color.parseColor("#1A1A1A");
		}
		return Color.parseColor("#1A1A1A");
	}
	
	/**
	 * The reverse of the background choice: theme 1 gives #DDDED6 text, and 0 or any other value
	 * gives #1A1A1A.
	 */
	public static int getThemeTextColor(){
		if (SysData.getThemeMode() == 1) {//beige
			return Color.parseColor("#DDDED6");
		} else if (SysData.getThemeMode() == 0) {//grey
			return Color.parseColor("#1A1A1A");
		}
		return Color.parseColor("#1A1A1A");
	}
	
	public static boolean isAdAllowed() {
		return true;
	}

	// theme: 0=light; 1=dark;
	private static int theme = 0;
	private static int testMode = 0;
	private static int soundMode = 1;
	private static int fontSize = 0;
	// 用户积分
	private static int points = 0;
	private static int exitDate = 0;
	private static int setUpDate = 0;
	
	/**
	 * Static and computed on the first call to getDataRootPath, so later changes in storage state
	 * do not move the data.
	 */
	private static String dataRootPath = null;
	
	/**
	 * Joins "/data", the absolute data directory and the package name; with a data directory of
	 * /data and package p, this gives /data/data/p.
	 */
	private String buildDefaultDataPath(){
		return File.separator + "data" + Environment.getDataDirectory().getAbsolutePath() + File.separator
				+ this.getPackageName();
	}

	public final String getDataRootPath() {
		if (dataRootPath == null) {
			// External storage is used only when it is mounted and has more than 10 MB free.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
					&& (StorageInfo.getExternalAvailableMb() > 10L)) {
				Log.d("SysData", "this phone have sdcard, data will install in sdcard storage.");
				String sdcardDataPath = Environment.getExternalStorageDirectory().toString() + File.separator
						+ this.getPackageName();
				// if sdcard hierarchy does not exist, create it first
				boolean createDirSuc = true;
				File srcDir = new File(sdcardDataPath);
				if (!srcDir.exists()) {
					Log.d("SysData", "sdcard path does not exists, create it. path: " + sdcardDataPath);
					// When mkdirs fails, the fallback below places data in internal storage.
					createDirSuc = srcDir.mkdirs();
				}
				if (createDirSuc) {
					dataRootPath = sdcardDataPath;
				} else {
					Log.d("SysData", "this phone have sdcard, but create foloder failed. so data will install in internal storage.");
					dataRootPath = buildDefaultDataPath();
				}
			} else {
				Log.d("SysData", "this phone do not have sdcard, data will install in internal storage.");
				dataRootPath = buildDefaultDataPath();
			}
		}
		Log.d("SysData", "app data root path is:" + dataRootPath);
		return dataRootPath;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	
}
