/*
 * Drives the app's splash screen for three layouts, chosen by splashType, by looking up view and
 * raw resource ids by name. startInitialization checks free storage, shows a progress dialog and
 * runs runInitialization on a background thread. That thread copies and extracts bundled or
 * downloaded zips, creates database indexes and tables on a fresh install, and loads saved
 * settings into SysData's static fields; for types 1 and 2 it may also add a launcher shortcut,
 * and it finally sends message 0 to the handler. The ad wait threads report through the same
 * handler, and jumpToMain opens targetClass once initDone is set, at most once.
 */
package com.cn.bravetro.helper.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdManager;
import com.cn.bravetro.helper.database.AppendService;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.ChapterService;
import com.cn.bravetro.helper.database.ContentService;
import com.cn.bravetro.helper.database.CustomContentService;
import com.cn.bravetro.helper.database.FavoriteService;
import com.cn.bravetro.helper.database.QuizService;
import com.cn.bravetro.helper.database.ReviewService;
import com.cn.bravetro.helper.database.SubjectService;
import com.cn.bravetro.helper.model.AppEntity;
import com.cn.bravetro.helper.model.AppLabelKeys;
import com.cn.bravetro.helper.model.KeyValue;
import com.cn.bravetro.helper.model.LabelKeys;
import com.cn.bravetro.helper.util.DataExtractor;
import com.cn.bravetro.helper.util.DateUtils;
import com.cn.bravetro.helper.util.ResourceUtils;
import com.cn.bravetro.helper.util.StorageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Types 1 and 3 work through sysData.readerDataManager; type 2 works mainly through
 * sysData.unionDataManager.
 */
public final class SplashInitializer {
	/**
	 * Static and package-visible so the ad wait threads log under the same tag.
	 */
	static String logTag = "AppInit";

	Activity activity;
	private SysData sysData;
	/**
	 * Becomes true in jumpToMain after the target activity starts; the wait threads read it on
	 * their own threads to stop polling and to skip posting messages.
	 */
	boolean hasJumped = false;
	private Class<?> targetClass;
	private int splashType;
	private int mediaRawRes;
	private int dataRawRes;
	private int topViewId;
	private int iconViewId;
	private int nameViewId;
	private int startIconViewId;
	private int infoViewId;
	/**
	 * Package-visible because showSplashAd uses this view as the container for the splash ad.
	 */
	int rootViewId;

	/**
	 * Reads and writes the key-value cache table in the user database, which holds settings such
	 * as test mode, night mode, font size, points and sound mode.
	 */
	private CacheService cacheService = new CacheService();

	public SplashInitializer(Activity activity, SysData sysData, int splashType, Class<?> targetClass) {
		this.activity = activity;
		this.sysData = sysData;
		this.splashType = splashType;
		this.targetClass = targetClass;
		// Ids are looked up by resource name at runtime, with a per-layout prefix. Type 3 leaves
		// mediaRawRes and dataRawRes at 0 because its data come from a download or an existing
		// media zip. Any other splashType leaves every id at 0.
		switch (this.splashType) {
		case 1:
			mediaRawRes = ResourceUtils.getResId(activity, "media", "raw");
			dataRawRes = ResourceUtils.getResId(activity, "data_android", "raw");
			topViewId = ResourceUtils.getResId(activity, "reader_splash_app_top", "id");
			iconViewId = ResourceUtils.getResId(activity, "reader_splash_app_icon", "id");
			nameViewId = ResourceUtils.getResId(activity, "reader_splash_app_name", "id");
			startIconViewId = ResourceUtils.getResId(activity, "reader_splash_start_icon", "id");
			infoViewId = ResourceUtils.getResId(activity, "reader_splash_info", "id");
			rootViewId = ResourceUtils.getResId(activity, "reader_splash_rl", "id");
			break;
		case 2:
			mediaRawRes = ResourceUtils.getResId(activity, "media", "raw");
			dataRawRes = ResourceUtils.getResId(activity, "data_android", "raw");
			topViewId = ResourceUtils.getResId(activity, "union_splash_app_top", "id");
			iconViewId = ResourceUtils.getResId(activity, "union_splash_app_icon", "id");
			nameViewId = ResourceUtils.getResId(activity, "union_splash_app_name", "id");
			startIconViewId = ResourceUtils.getResId(activity, "union_splash_start_icon", "id");
			infoViewId = ResourceUtils.getResId(activity, "union_splash_info", "id");
			rootViewId = ResourceUtils.getResId(activity, "union_splash_rl", "id");
			// Only type 2 sets the global table names here, because its data are reached through
			// unionDataManager.
			initTableName();
			break;
		case 3:
			topViewId = ResourceUtils.getResId(activity, "library_splash_app_top", "id");
			iconViewId = ResourceUtils.getResId(activity, "library_splash_app_icon", "id");
			nameViewId = ResourceUtils.getResId(activity, "library_splash_app_name", "id");
			startIconViewId = ResourceUtils.getResId(activity, "library_splash_start_icon", "id");
			infoViewId = ResourceUtils.getResId(activity, "library_splash_info", "id");
			rootViewId = ResourceUtils.getResId(activity, "library_splash_rl", "id");
			break;
		}
	}

	private void initTableName() {
		Log.d(logTag, "initTableName");
		// 保存全局表名
		AppEntity.tableName = sysData.unionDataManager.getAppEntity().dbName;
		LabelKeys.label = AppEntity.tableName + "_label";
		AppLabelKeys.appLabel = AppEntity.tableName + "_label_app";

	}

	// Progress Dialog
	ProgressDialog progressDialog;
	/**
	 * Receives message codes 0 to 4 from the init thread and the two ad wait threads.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SplashHandler(this);
	// 是否初始化完成
	boolean initDone = false;
	public boolean waitingForFocus = false;

	/**
	 * Requires more than 50 MB free on mounted external storage, or failing that, more than 50 MB
	 * on the root partition. For example, 30 MB external and 80 MB root gives true.
	 */
	public static boolean hasEnoughStorage() {
		boolean re = false;
		if (StorageInfo.isExternalMounted() && (StorageInfo.getExternalAvailableMb() > 50)) {
			re = true;
		} else if (StorageInfo.getRootAvailableMb() > 50) {
			re = true;
		}
		return re;
	}

	/**
	 * 根据url下载文件，返回boolean值
	 */
	private static boolean downloadFile(String url, String fileName) {
		// Returns false without any network access when external storage is not mounted, and
		// returns false on a malformed URL or an I/O error; in splash type 3 a false result skips
		// installation.
		try {
			// 仅在SD卡已挂载时下载
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				URL myURL = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
				conn.connect();
				conn.getContentLength();
				// 将文件流转为文件
				InputStream is = conn.getInputStream();
				File ex = new File(fileName);
				FileOutputStream fos = new FileOutputStream(ex);
				byte[] buf = new byte[1024];
				int numread = 0;
				// Copies in 1024-byte chunks until read returns 0 or -1.
				while ((numread = is.read(buf)) > 0) {
					fos.write(buf, 0, numread);
				}
				fos.close();
				is.close();
				return true;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	void waitToSetClickable() {
		Log.d(logTag, "waitToSetClickable");
		new SetClickableThread(this).start();
	}

	void showInsertAd() {
		SysData.isAdAllowed();
		// After a jump, neither the ad request nor its wait thread is started.
		if (hasJumped) {
			Log.d(logTag, "have jump, will not show insert ad.");
		} else {
			AdManager.showInsertAd(this.activity);
			new InsertAdWaitThread(this).start();
		}
	}

	void showSplashAd() {
		SysData.isAdAllowed();
		if (hasJumped) {
			Log.d(logTag, "have jump, will not show splash ad.");
		} else {
			// The splash ad is placed inside the root layout of the current splash variant, which
			// must be a RelativeLayout for this cast.
			AdManager.showSplashAd(this.activity, (RelativeLayout) this.activity.findViewById(rootViewId));
			new SplashAdWaitThread(this).start();
		}
	}

	/**
	 * Called only right after a data zip has been extracted, from types 1 and 3, so the indexes
	 * are built on the freshly installed database.
	 */
	private void createDbIndexes() {
		Log.d(logTag, "initLibrayDb");
		ContentService readerDbContentService = new CustomContentService(sysData.readerDataManager.getAppEntity().dbName,
				sysData.readerDataManager.getTestTableName());

		SQLiteDatabase db = sysData.readerDataManager.getDatabase();
		// When the content database is null, the index steps are skipped, but the cache and
		// favorite tables in the user database are still created below.
		if (db != null) {
			// label1
			String CREATE_INDEX_SQL = "CREATE INDEX idx_" + readerDbContentService.getTableName() + "_label1_20160117"
					+ " on " + readerDbContentService.getTableName() + " (label1)";
			Log.d("BaseContentService", CREATE_INDEX_SQL);
			db.execSQL(CREATE_INDEX_SQL);
			// label2
			CREATE_INDEX_SQL = "CREATE INDEX idx_" + readerDbContentService.getTableName() + "_label2_20160117"
					+ " on " + readerDbContentService.getTableName() + " (label2)";
			Log.d("BaseContentService", CREATE_INDEX_SQL);
			db.execSQL(CREATE_INDEX_SQL);
			// favorite
			CREATE_INDEX_SQL = "CREATE INDEX idx_" + readerDbContentService.getTableName() + "_favorit_20160117"
					+ " on " + readerDbContentService.getTableName() + " (favorite)";
			Log.d("BaseContentService", CREATE_INDEX_SQL);
			db.execSQL(CREATE_INDEX_SQL);
		}

		// 给appendService的append_type增加index
		AppendService appendService = new AppendService(sysData.readerDataManager.getAppEntity().dbName);
		db = sysData.readerDataManager.getDatabase();
		if (db != null) {
			String CREATE_INDEX_SQL = "CREATE INDEX idx_" + appendService.getTableName() + "_level_20160117"
					+ " on " + appendService.getTableName() + " (append_type)";
			Log.d("AppendService", CREATE_INDEX_SQL);
			db.execSQL(CREATE_INDEX_SQL);
		}

		// 创建缓存数据库表
		this.cacheService.createCacheTable(sysData.readerDataManager.getUserDatabase());
		// 创建收藏表
		FavoriteService favoriteService = new FavoriteService(sysData.readerDataManager.getAppEntity().dbName);
		SQLiteDatabase userDb = sysData.readerDataManager.getUserDatabase();
		// The unique resid column lets each resource appear once in favorites, and "if not exists"
		// makes a repeat run harmless.
		String SQL_CREATE_FAVORITE = "create table if not exists " + favoriteService.getTableName()
				+ "(id INTEGER PRIMARY KEY, resid INTEGER UNIQUE)";
		Log.d("FavoriteService", SQL_CREATE_FAVORITE);
		userDb.execSQL(SQL_CREATE_FAVORITE);

		// 给QuizService的quiz_type,num增加index
		if (this.sysData.readerDataManager.getAppEntity().quizEnabled == 1) {
			QuizService quizService = new QuizService(sysData.readerDataManager.getAppEntity().dbName);
			db = sysData.readerDataManager.getDatabase();
			if (db != null) {
				String CREATE_INDEX_SQL = "CREATE INDEX idx_" + quizService.getTableName() + "_type_num on "
						+ quizService.getTableName() + " (quiz_type,num)";
				Log.d("QuizService", CREATE_INDEX_SQL);
				db.execSQL(CREATE_INDEX_SQL);
			}
		}
	}

	/**
	 * Copies saved user settings from the reader user database into SysData's static fields,
	 * storing default values for points and sound mode the first time.
	 */
	private void initReaderDb() {
		Log.d(logTag, "initReaderDb db file path is: " + sysData.readerDataManager.getDbFilePath());
		sysData.setTestMode(this.cacheService
				.getTestMode(this.sysData.readerDataManager.getUserDatabase()));
		sysData.setThemeMode(this.cacheService.getNightMode(this.sysData.readerDataManager.getUserDatabase()));
		sysData.setFontSize(this.cacheService.getFontSize(this.sysData.readerDataManager
				.getUserDatabase()));
		sysData.setSetUpDate(this.cacheService.getSetUpDate(this.sysData.readerDataManager
				.getUserDatabase()));

		// 积分
		SQLiteDatabase userDb = this.sysData.readerDataManager.getUserDatabase();
		KeyValue pointsKv = this.cacheService.getCache(userDb, "USER_POINTS");
		// When no USER_POINTS entry exists, it is written with 10, and 10 is used.
		int userPoints = 10;
		if (pointsKv == null) {
			// 积分缓存不存在，创建并保存默认积分
			this.cacheService.setUserPoints(userDb, 10);
		} else {
			// 积分缓存存在
			userPoints = Integer.parseInt(pointsKv.value);
		}
		sysData.setPoints(userPoints);
		sysData.setExitDate(this.cacheService.getExitDate(this.sysData.readerDataManager
				.getUserDatabase()));

		// When points are enabled, the stored exit date is greater than the current day count, and
		// points are below 5, points are raised to 5. For example, points 2 with exitDate 100 and
		// day count 99 gives 5; points 7 stays 7.
		if (sysData.readerDataManager.getAppEntity().pointsEnabled == 1
				&& sysData.getExitDate() > DateUtils.getDayCount() && sysData.getPoints() < 5) {
			// 满足条件且当前积分小于5时，积分设为5
			sysData.setPoints(5);
		}

		// 声音模式
		SQLiteDatabase db = this.sysData.readerDataManager.getUserDatabase();
		KeyValue soundModeKv = this.cacheService.getCache(db, "SETTING_SOUND_MODE");
		// 声音模式默认为1
		int soundMode = 1;
		if (soundModeKv == null) {
			// 声音模式不存在，创建
			this.cacheService.setSoundMode(db, soundMode);
		} else {
			// 声音设置存在
			soundMode = Integer.parseInt(soundModeKv.value);
		}
		sysData.setSoundMode(soundMode);
	}

	/**
	 * 启动初始化，开启进度条，并启动线程调用runInitialization方法
	 */
	public final void startInitialization() {
		// The top image is sized to the full screen width and half that height; for example, 1080
		// pixels wide gives 1080 by 540.
		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ImageView top = (ImageView) this.activity.findViewById(topViewId);
		if (top != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(metrics.widthPixels, metrics.widthPixels / 2);
			top.setLayoutParams(layoutParams);
		}

		// Without enough storage, the message is shown as a toast and in the info view, and no
		// initialization thread is started.
		if (!hasEnoughStorage()) {
			Toast.makeText(this.activity, activity.getString(R.string.not_enough_storage), Toast.LENGTH_SHORT).show();
			TextView info = (TextView) this.activity.findViewById(infoViewId);
			info.setText(activity.getString(R.string.not_enough_storage));
		} else {
			// 显示Progress
			progressDialog = ProgressDialog.show(activity, activity.getString(R.string.init_title),
					activity.getString(R.string.init_content));
			// 开启线程进行初始化
			Thread initThread = new Thread() {
				// 运行初始化线程
				@Override
				public void run() {
					runInitialization();
				}

			};
			// runInitialization runs on this thread, so file extraction and database work stay off
			// the calling thread.
			initThread.start();
		}
	}

	/**
	 * All four splash views, when present in the layout, call jumpToMain on tap; any view not
	 * found is skipped.
	 */
	public final void setClickListeners() {
		Log.d(logTag, "start set clickable.");
		ImageView top = (ImageView) this.activity.findViewById(topViewId);
		if (top != null) {
			top.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					jumpToMain();
				}
			});
		}
		ImageView appIcon = (ImageView) this.activity.findViewById(iconViewId);
		if (appIcon != null) {
			appIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					jumpToMain();
				}
			});
		}

		TextView appName = (TextView) this.activity.findViewById(nameViewId);
		if (appName != null) {
			appName.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					jumpToMain();
				}
			});
		}

		ImageView clickToContinue = (ImageView) this.activity.findViewById(startIconViewId);
		if (clickToContinue != null) {
			clickToContinue.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					jumpToMain();
				}
			});
		}
	}

	/**
	 * 执行实际的初始化操作
	 */
	public final void runInitialization() {
		// The SQLCipher native libraries are loaded first because every database call below
		// depends on them.
		SQLiteDatabase.loadLibs(this.activity);
		SetupManager setupManager = new SetupManager(this.activity, sysData);
		switch (splashType) {
		case 1:
			// Each zip is handled separately: mustInit decides, based on the raw resource, the zip
			// path and the database path, whether to copy the zip out of raw resources and extract
			// it into the book directory.
			if (setupManager.mustInit(mediaRawRes, sysData.readerDataManager.getMediaZipPath(),
					sysData.readerDataManager.getDbFilePath())) {
				setupManager.copyRawDataZip(mediaRawRes, this.sysData.readerDataManager.getMediaZipPath());
				DataExtractor.extractZip(this.sysData.readerDataManager.getMediaZipPath(),
						sysData.readerDataManager.getBookDir());
				SetupManager.changePathPermissions(sysData.readerDataManager.getReaderDir());

			}
			if (setupManager.mustInit(dataRawRes, sysData.readerDataManager.getDataZipPath(),
					sysData.readerDataManager.getDbFilePath())) {
				setupManager.copyRawDataZip(dataRawRes, this.sysData.readerDataManager.getDataZipPath());
				DataExtractor.extractZip(this.sysData.readerDataManager.getDataZipPath(),
						sysData.readerDataManager.getBookDir());
				SetupManager.changePathPermissions(sysData.readerDataManager.getReaderDir());
				// 仅在重新安装数据时建索引
				createDbIndexes();
			}

			// Settings are loaded on every start, whether or not anything was reinstalled.
			initReaderDb();
			break;
		case 2:
			if (setupManager.mustInit(mediaRawRes, sysData.unionDataManager.getMediaZipPath(),
					sysData.unionDataManager.getDbFilePath())) {
				setupManager.copyRawDataZip(mediaRawRes, this.sysData.unionDataManager.getMediaZipPath());
				// Type 2 extracts into the data root path from SysData instead of a book
				// directory.
				DataExtractor.extractZip(this.sysData.unionDataManager.getMediaZipPath(), sysData.getDataRootPath());
			}

			// 用户安装数据文件
			if (setupManager.mustInit(dataRawRes, sysData.unionDataManager.getDataZipPath(),
					sysData.unionDataManager.getDbFilePath())) {
				setupManager.copyRawDataZip(dataRawRes, this.sysData.unionDataManager.getDataZipPath());
				DataExtractor.extractZip(this.sysData.unionDataManager.getDataZipPath(), sysData.getDataRootPath());

				// 建立索引，本次初始化
				Log.d(logTag, "initUnionDbIndex");
				// 创建缓存表
				this.cacheService.createCacheTable(sysData.unionDataManager.getUserDatabase());
				// 给AppService增加索引
				ChapterService appService = new ChapterService();
				SQLiteDatabase db = sysData.unionDataManager.getDatabase();
				if (db != null) {
					String CREATE_INDEX_SQL = "CREATE INDEX idx_" + appService.getTableName() + "_name on "
							+ appService.getTableName() + " (name_android)";
					Log.d("AppService", CREATE_INDEX_SQL);
					db.execSQL(CREATE_INDEX_SQL);
				}

				// 给LabelService增加索引
				ReviewService labelService = new ReviewService();
				db = sysData.unionDataManager.getDatabase();
				if (db != null) {
					String CREATE_INDEX_SQL = "CREATE INDEX idx_" + labelService.getTableName() + "_name_hot on "
							+ labelService.getTableName() + " (name,hot)";
					Log.d("LabelService", CREATE_INDEX_SQL);
					db.execSQL(CREATE_INDEX_SQL);
				}

				// 给LabelAppService增加索引
				SubjectService labelAppService = new SubjectService();
				db = sysData.unionDataManager.getDatabase();
				if (db != null) {
					String CREATE_INDEX_SQL = "CREATE INDEX idx_" + labelAppService.getTableName()
							+ "_app_label_name on " + labelAppService.getTableName() + " (label_name,app_name)";
					Log.d("LabelAppService", CREATE_INDEX_SQL);
					db.execSQL(CREATE_INDEX_SQL);
				}
			}

			// 初始化本地业务需要
			Log.d(logTag, "initUnionDb db file path is: " + sysData.unionDataManager.getDbFilePath());
			// Type 2 loads five settings from the union user database; points and sound mode are
			// not set on this path.
			sysData.setTestMode(this.cacheService.getTestMode(sysData.unionDataManager
					.getUserDatabase()));
			sysData.setThemeMode(this.cacheService.getNightMode(sysData.unionDataManager
					.getUserDatabase()));
			sysData.setFontSize(this.cacheService.getFontSize(sysData.unionDataManager
					.getUserDatabase()));
			sysData.setSetUpDate(this.cacheService.getSetUpDate(sysData.unionDataManager
					.getUserDatabase()));
			sysData.setExitDate(this.cacheService.getExitDate(sysData.unionDataManager
					.getUserDatabase()));
			break;

		case 3:
			// If the download is enabled and fails, needInstallZip becomes false and nothing is
			// extracted, but initReaderDb still runs.
			boolean needInstallZip = true;
			// 下载数据文件
			if (AppFlags.downloadData == 1) {
				String cdnZipUrl = CdnUrls.getZipUrl(this.sysData.readerDataManager.getAppEntity().appId);
				needInstallZip = downloadFile(cdnZipUrl, this.sysData.readerDataManager.getMediaZipPath());
			}
			if (needInstallZip) {
				String dataZipFile = this.sysData.readerDataManager.getMediaZipPath();
				String dbFile = this.sysData.readerDataManager.getDbFilePath();
				// 数据库文件不存在，或资源包、数据库文件过小时需要安装
				Log.d("Setup", "mustInitReader\uff0c dataZipFile is:" + dataZipFile);
				// Installation is needed when the database file is missing, or when the zip or the
				// database is 3096 bytes or smaller. For example, an existing 2000-byte database
				// with a 5000-byte zip leads to extraction.
				if (!new File(dbFile).exists()) {
					needInstallZip = true;
				} else {
					long zipSize = new File(dataZipFile).length();
					Log.d("Setup", "mustInitReader: target " + dataZipFile + " zip file size:" + zipSize);
					if (zipSize <= 3096L) {
						needInstallZip = true;
					} else {
						long dbSize = new File(dbFile).length();
						Log.d("Setup", "mustInitReader: target " + dbFile + " data file size:" + dbSize);
						needInstallZip = dbSize <= 3096L;
					}
				}
				if (needInstallZip) {
					DataExtractor.extractZip(this.sysData.readerDataManager.getMediaZipPath(),
							sysData.readerDataManager.getBookDir());
					SetupManager.changePathPermissions(sysData.readerDataManager.getReaderDir());
					createDbIndexes();
				}
			}

			initReaderDb();
		}

		// Types 1 and 2 only: the shortcut is requested once, and the "iscreated" flag in the
		// "shortcut" preferences keeps it from being requested again.
		if (splashType != 3) {
			// 判断当前应用是否创建快捷方式
			boolean isCreated = this.activity.getSharedPreferences("shortcut", Context.MODE_PRIVATE).getBoolean(
					"iscreated", false);
			Log.d(logTag, "short cut iscreated: " + isCreated);
			if (!isCreated) {
				Log.d("Shortcut", "creatShortCut");
				Intent launchIntent = new Intent();
				launchIntent.setClass(this.activity, this.activity.getClass());
				launchIntent.setAction("android.intent.action.MAIN");
				launchIntent.addCategory("android.intent.category.LAUNCHER");
				Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
				// The "duplicate" extra set to false asks the launcher not to add a second copy of
				// an existing shortcut.
				installIntent.putExtra("duplicate", false);
				installIntent.putExtra("android.intent.extra.shortcut.NAME", this.activity.getString(R.string.app_name));
				installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
						Intent.ShortcutIconResource.fromContext(this.activity.getApplicationContext(), R.drawable.icon));
				installIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
				this.activity.sendBroadcast(installIntent);
				// commit writes the flag synchronously, on the init thread.
				this.activity.getSharedPreferences("shortcut", Context.MODE_PRIVATE).edit()
						.putBoolean("iscreated", true).commit();
			}
		}

		// Sent on every path through this method, including a type 3 run whose download failed.
		this.handler.sendEmptyMessage(0);
	}

	/**
	 * 初始化完成后，跳转到目标页面。
	 */
	public final void jumpToMain() {
		Log.d(logTag, "jump");
		if (!initDone) {
			Log.d(logTag, "have not init, can not jump.");
		} else if (hasJumped) {
			Log.d(logTag, "have jump, do not jump again.");
		} else {
			Intent intent = new Intent();
			intent.setClass(this.activity, this.targetClass);
			this.activity.startActivity(intent);
			hasJumped = true;
			this.activity.finish();
		}
	}

	public final void jumpWhenFocused() {
		// Acts only when waitingForFocus is already true, and in that case calls jumpToMain, which
		// still applies its own initDone and hasJumped checks.
		if (waitingForFocus) {
			Log.d(logTag, "this.hasWindowFocus():" + this.activity.hasWindowFocus());
			if (this.activity.hasWindowFocus() || waitingForFocus) {
				jumpToMain();
			} else {
				waitingForFocus = true;
			}
		}
	}

	public final void updateSplashViews() {
		// 修改App图片名和Label Icon
		ImageView top = (ImageView) this.activity.findViewById(topViewId);
		// When showSplashImages is 0, the top and icon views are hidden; otherwise their bitmaps
		// come from unionDataManager, keyed by the reader app entity's appId.
		if (AppFlags.showSplashImages == 0) {
			// top background.
			top.setVisibility(View.GONE);
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			Bitmap topImage = sysData.unionDataManager.getTopImage(this.sysData.readerDataManager
					.getAppEntity().appId);
			top.setImageBitmap(topImage);

			// Same full-width, half-height sizing as in startInitialization.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(metrics.widthPixels, metrics.widthPixels / 2);
			top.setLayoutParams(layoutParams);
		}
		ImageView appIcon = (ImageView) this.activity.findViewById(iconViewId);
		if (AppFlags.showSplashImages == 0) {
			// Entrance logo.
			appIcon.setVisibility(View.GONE);
		} else {
			Bitmap labelIcon = sysData.unionDataManager.getLabelIcon(this.sysData.readerDataManager
					.getAppEntity().appId);
			appIcon.setImageBitmap(labelIcon);
		}
		TextView appName = (TextView) this.activity.findViewById(nameViewId);
		// The app name is set in every case, from the reader app entity.
		appName.setText(this.sysData.readerDataManager.getAppEntity().appName);
	}

}
