/*
 * Describes one reader book and resolves where its files live: everything sits under
 * <root>/reader/<appId>, except the zip downloads, which go to <root>/download. The constructor
 * fills an AppEntity from a fixed identifier and the DefaultConfig values, and each path method
 * derives its result from appId, dbName and the data root from SysData. The main and user
 * databases are static handles shared by all instances, opened lazily through DatabaseManager with
 * the entity's key and replaced when found closed.
 */
package com.cn.bravetro.helper.app;

import android.util.Log;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

import com.cn.bravetro.helper.model.AppEntity;
import com.cn.bravetro.helper.database.DatabaseManager;

public final class ReaderPathManager {
    /**
     * Static, so every instance reuses the same open handles until one is found closed.
     */
    private static SQLiteDatabase userDatabase;
    private static SQLiteDatabase database;
    private AppEntity appEntity;
    private SysData sysData;

    public ReaderPathManager(SysData sysData) {
        this.appEntity = new AppEntity();
        this.appEntity = new AppEntity();
        this.sysData = sysData;
        this.appEntity.appId = "9999";
        this.appEntity.dbName = "edu_9999";
        // Copied once, so later changes to DefaultConfig do not reach this entity.
        this.appEntity.appName = DefaultConfig.defaultBookName;
        this.appEntity.lockMode = DefaultConfig.defaultLockMode;
        this.appEntity.dbKey = "RNQXYwGSpToraVcv7U05";
        this.appEntity.exampleMode = DefaultConfig.defaultExampleMode;
        this.appEntity.soundSupport = DefaultConfig.defaultSoundSupport;
        this.appEntity.quizEnabled = DefaultConfig.defaultQuizEnabled;
        this.appEntity.contentOrder = DefaultConfig.defaultContentOrder;
        this.appEntity.appendMode = DefaultConfig.defaultAppendMode;
        this.appEntity.pointsEnabled = DefaultConfig.defaultPointsEnabled;
        this.appEntity.category = DefaultConfig.defaultCategory;
        this.appEntity.text = DefaultConfig.defaultText;
        this.appEntity.flagP = DefaultConfig.defaultFlagP;
        this.appEntity.flagC = DefaultConfig.defaultFlagC;
        this.appEntity.flagD = DefaultConfig.defaultFlagD;
        this.appEntity.flagE = DefaultConfig.defaultFlagE;
        this.appEntity.flagF = DefaultConfig.defaultFlagF;
        this.appEntity.flagQ = DefaultConfig.defaultFlagQ;
        this.appEntity.flagR = DefaultConfig.defaultFlagR;
    }

    /**
     * Returns <root>/download and creates the folder when it is absent; if mkdirs fails, the error
     * is logged and the same path is still returned, so callers get the path either way.
     */
    private String getDownloadDir() {
        String downloadPath = this.sysData.getDataRootPath() + File.separator + "download";
        File downloadDir = new File(downloadPath);
        if (downloadDir.exists() || downloadDir.mkdirs()) {
            return downloadPath;
        }
        Log.e("ReaderPath", "Failed to make directories:" + downloadDir.getAbsolutePath());
        return downloadPath;
    }

    public final AppEntity getAppEntity() {
        Log.d("ReaderPath", "getAppEntity");
        return this.appEntity;
    }

    public final String getSoundPath(String soundName) {
        // Example: sound "hello" resolves to <root>/reader/9999/sound/hello.wav.
        String path = getBookDir() + File.separator + "sound" + File.separator;
        return path + soundName + ".wav";
    }

    public final String getTestTableName() {
        // With appId "9999" this yields edu_9999_test_question.
        return "edu_" + this.appEntity.appId + "_test_question";
    }

    public final synchronized SQLiteDatabase getDatabase() {
        if (!(database == null || database.isOpen())) {
            Log.d("ReaderPath", "db is not null and not open");
            database = null;
        }
        if (database == null) {
            Log.d("ReaderPath", "getDataBase init database!!!!!!");
            String sdCardPath = getDbFilePath();
            database = DatabaseManager.openDatabase(sdCardPath, this.appEntity.dbKey);
        }
        return database;
    }

    public final synchronized SQLiteDatabase getUserDatabase() {
        if (!(userDatabase == null || userDatabase.isOpen())) {
            Log.d("ReaderPath", "userDb is not null and not open");
            userDatabase = null;
        }
        if (userDatabase == null) {
            Log.d("ReaderPath", "getUserDataBase init database!!!!!!");
            // The user database sits next to the main one in the book folder, for example
            // <root>/reader/9999/edu_9999_user.s3db.
            String dbName = getBookDir() + File.separator + this.appEntity.dbName + "_user.s3db";
            userDatabase = DatabaseManager.openDatabase(dbName, this.appEntity.dbKey);
        }
        return userDatabase;
    }

    public final String getMediaZipPath() {
        // Prefixing appId keeps the archives of different books apart in the shared download
        // folder, for example 9999_media.zip.
        return getDownloadDir() + File.separator + this.appEntity.appId + "_media.zip";
    }

    public final String getDataZipPath() {
        return getDownloadDir() + File.separator + this.appEntity.appId + "_data_android.zip";
    }

    public final String getReaderDir() {
        return this.sysData.getDataRootPath() + File.separator + "reader";
    }

    public final String getBookDir() {
        return getReaderDir() + File.separator + this.appEntity.appId;
    }

    public final String getDbFilePath() {
        return getBookDir() + File.separator + this.appEntity.dbName + ".s3db";
    }

    public final String getPicDir() {
        // Unlike the other directory getters, this path ends with a separator, so callers append a
        // bare file name.
        return getBookDir() + File.separator + "pic" + File.separator;
    }
}
