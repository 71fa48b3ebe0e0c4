/*
 * Opens or creates a SQLCipher database file with a password and returns it. If opening throws, it
 * logs the path and returns null, so callers must handle a null database.
 */
package com.cn.bravetro.helper.database;

import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

public final class DatabaseManager {
    public static String TAG = "DatabaseManager";

    public static SQLiteDatabase openDatabase(final String dbPath, final String password) {
        SQLiteDatabase mAppDB = null;
        try {
            Log.d(TAG, "dbPath is: " + dbPath);
            // The null third argument means no cursor factory is used.
            mAppDB = SQLiteDatabase.openOrCreateDatabase(dbPath, password,
                    null);
        } catch (Exception e) {
            Log.e(TAG, "IO exception, dbPath is: " + dbPath);
            e.printStackTrace();
        }
        return mAppDB;
    }
}
