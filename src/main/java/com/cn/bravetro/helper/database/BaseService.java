/*
 * Shared helpers for the table services: reading a column's bytes as trimmed UTF-8 text, wrapping
 * optional strings in HTML line breaks, and counting the rows of whatever table getTableName
 * returns. Subclasses override getTableName to point countRows at their own table.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import net.sqlcipher.database.SQLiteDatabase;

public class BaseService {
    private String defaultTable = "data";

    /**
     * Reads the column as a blob and decodes it; a missing column gives index -1, which yields ""
     * instead of an exception.
     */
    public static String getColumnText(final Cursor rs, final String name) {
        final int index = rs.getColumnIndex(name);
        byte[] bytes = null;
        if (index >= 0) {
            bytes = rs.getBlob(index);
        }
        return decodeUtf8(bytes);
    }

    public static String appendBreak(final String str) {
        // Null or empty input gives "", so callers can concatenate optional fields without leaving
        // stray breaks.
        if (str != null && !str.equals("") && str.length() > 0) {
            return str + "<br />";
        }

        return "";
    }

    public static String prefixLabelHtml(final String str, final String label) {
        if (str != null && !str.equals("") && str.length() > 0) {
            return label + str + "<br />";
        }

        return "";
    }

    private static String decodeUtf8(final byte[] bytes) {
        if (bytes != null) {
            try {
                return new String(bytes, "UTF-8").trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public int countRows(final SQLiteDatabase db) {
        int count = 0;
        if (db != null) {
            // Calls getTableName() rather than reading the field, so the count follows each
            // subclass's override.
            final String q = "select count(*) num from " + getTableName();
            Log.d("BaseService", q);
            final Cursor rs = db.rawQuery(q, null);
            if (rs.moveToNext()) {
                count = rs.getInt(rs.getColumnIndex("num"));
            }
            rs.close();
        }

        return count;
    }

    public String getTableName() {
        return defaultTable;
    }
}
