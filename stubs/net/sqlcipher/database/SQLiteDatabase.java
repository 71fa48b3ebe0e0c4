package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

/**
 * Stand-in for SQLCipher's database (its native library and AAR cannot be had here). Every call is
 * handed on to android.database.sqlite.SQLiteDatabase, so the files are plain SQLite: the key
 * (password) is NOT applied and nothing is encrypted.
 */
public final class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** SQLCipher loads its native library here; the platform's SQLite needs nothing loaded. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, factory));
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }
}
