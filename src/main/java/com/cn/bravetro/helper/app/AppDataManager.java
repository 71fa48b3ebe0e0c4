/*
 * Builds a fixed app description and resolves that app's files under the data root reported by
 * SysData: label icons, top images, two zip archives and two encrypted SQLCipher databases. The
 * constructor fills the AppEntity from fixed identifiers and AppFlags, and the path methods then
 * read dbName and the data root from it. The database handles are static, so all instances share
 * one main and one user handle, opened lazily with the entity's key and reopened once found
 * closed.
 */
package com.cn.bravetro.helper.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

import com.cn.bravetro.helper.model.AppEntity;
import com.cn.bravetro.helper.database.DatabaseManager;

public final class AppDataManager {
    /**
     * Shared by every instance and set to null when found closed, so the next call reopens it.
     */
    private static SQLiteDatabase userDatabase;
    private static SQLiteDatabase database;
    private AppEntity appEntity;
    private SysData sysData;

    public AppDataManager(SysData sysData) {
        this.appEntity = new AppEntity();
        this.sysData = sysData;
        this.appEntity.appId = "9991";
        this.appEntity.dbName = "union_9991";
        // AppFlags values are copied once here, so later changes to AppFlags do not reach this
        // entity.
        this.appEntity.lockMode = AppFlags.lockMode;
        this.appEntity.dbKey = "h8H0oKFVR91laOPeZki4";
        this.appEntity.exampleMode = AppFlags.exampleMode;
        this.appEntity.soundSupport = AppFlags.soundSupport;
        this.appEntity.quizEnabled = AppFlags.quizEnabled;
    }

    /**
     * BitmapFactory.decodeFile yields null when the file is missing or cannot be decoded, and that
     * null is passed straight back.
     */
    private static Bitmap loadBitmap(String imgPath) {
        Log.d("AppPath", imgPath);
        return BitmapFactory.decodeFile(imgPath);
    }

    public final Bitmap getLabelIcon(String labelName) {
        // Example: label "A" resolves to <root>/label_icon/A.png.
        return loadBitmap(this.sysData.getDataRootPath() + File.separator + "label_icon" + File.separator + labelName + ".png");
    }

    public final AppEntity getAppEntity() {
        Log.d("AppPath", "getAppEntity");
        return this.appEntity;
    }

    public final Bitmap getTopImage(String imageName) {
        return loadBitmap(this.sysData.getDataRootPath() + File.separator + "top_image" + File.separator + imageName + ".jpg");
    }

    public final synchronized SQLiteDatabase getDatabase() {
        // A handle that exists but is closed is dropped first, so the check below opens a fresh
        // one.
        if (!(database == null || database.isOpen())) {
            Log.d("AppPath", "db is not null and not open");
            database = null;
        }
        if (database == null) {
            Log.d("AppPath", "getDataBase init database!!!!!!");
            String dbFile = getDbFilePath();
            database = DatabaseManager.openDatabase(dbFile, this.appEntity.dbKey);
        }
        return database;
    }

    public final synchronized SQLiteDatabase getUserDatabase() {
        if (!(userDatabase == null || userDatabase.isOpen())) {
            Log.d("AppPath", "userDb is not null and not open");
            userDatabase = null;
        }
        if (userDatabase == null) {
            Log.d("AppPath", "getUserDataBase init database!!!!!!");
            String dbFile = "";
            if (this.appEntity == null) {
                Log.d("AppPath", "appEntity is null");
            } else {
                // With dbName "union_9991" this resolves to <root>/union_9991_user.s3db, beside
                // the main database.
                dbFile = this.sysData.getDataRootPath() + File.separator + this.appEntity.dbName + "_user.s3db";
            }
            userDatabase = DatabaseManager.openDatabase(dbFile, this.appEntity.dbKey);
        }
        return userDatabase;
    }

    public final String getMediaZipPath() {
        return this.sysData.getDataRootPath() + File.separator + "_media.zip";
    }

    public final String getDataZipPath() {
        return this.sysData.getDataRootPath() + File.separator + "_data_android.zip";
    }

    public final String getDbFilePath() {
        String dbFile = "";
        if (this.appEntity == null) {
            Log.d("AppPath", "appEntity is null");
            return dbFile;
        }
        return this.sysData.getDataRootPath() + File.separator + this.appEntity.dbName + ".s3db";
    }
}
