/*
 * Looks up rows of a per-tag append table in a SQLCipher database and turns them into PluginInfo
 * objects or an HTML fragment. The constructor fixes the table name, so every query an instance
 * makes hits the same table. readAppend maps one cursor row, and it is used by both findAppend,
 * which fetches the first row matching a type and key, and listAppends, which pages through one
 * type eleven rows at a time. getAppendHtml builds on findAppend and wraps the found value in line
 * breaks.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import com.cn.bravetro.helper.model.PluginInfo;
import com.cn.bravetro.helper.util.StringUtils;

public final class AppendService extends BaseService {
    /**
     * The constructor always overwrites this default; for example, tag "en" gives "en_append".
     */
    private String tableName = "append";

    public AppendService(final String tag) {
        tableName = tag + "_append";
    }

    /**
     * The append_value is normalized.
     */
    private static PluginInfo readAppend(final Cursor rs) {
        final PluginInfo data = new PluginInfo();
        data.id = rs.getInt(rs.getColumnIndex("id"));
        data.appendType = rs.getInt(rs.getColumnIndex("append_type"));
        data.key = getColumnText(rs, "append_key");
        data.value = StringUtils.normalize(getColumnText(rs, "append_value"));

        return data;
    }

    public final PluginInfo findAppend(final SQLiteDatabase db, final int appendType,
                                       final String key) {
        PluginInfo append = null;
        // A null database or a null or empty key skips the query and returns null, and so does a
        // key with no matching row.
        if (db != null && key != null && !key.equals("")) {
            // The type is concatenated into the SQL, while the key is passed as a bound parameter;
            // limit 1 keeps only the first match.
            final String q = "select * from " + tableName + " where append_type="
                    + appendType + " and append_key=? limit 1";
            Log.d("AppendService", q);
            final Cursor rs = db.rawQuery(q, new String[]{key});
            if (rs.moveToNext()) {
                append = readAppend(rs);
            }
            rs.close();
        }

        return append;
    }

    @Override
    public final String getTableName() {
        return tableName;
    }

    public final List<PluginInfo> listAppends(final SQLiteDatabase db, final int currentPage,
                                              final int appendType) {
        // The result is null only for a null database; a page past the end gives an empty list.
        List<PluginInfo> list = null;
        if (db != null) {
            list = new ArrayList<PluginInfo>();
            // The page size is fixed at 11, so page 2 gives offset 22 and returns the 23rd to 33rd
            // rows of that type.
            final String q = "select * from " + tableName + " where append_type="
                    + appendType + " limit " + currentPage * 11
                    + ",11";
            Log.d("AppendService", q);
            final Cursor rs = db.rawQuery(q, null);
            while (rs.moveToNext()) {
                list.add(readAppend(rs));
            }
            rs.close();
        }

        return list;
    }

    public final String getAppendHtml(final SQLiteDatabase db, final int appendType,
                                      final String key) {
        final PluginInfo append = findAppend(db, appendType, key);
        if (append != null) {
            // appendBreak returns "" for an empty value, so an empty stored value yields just "<br
            // />".
            return "<br />" + appendBreak(append.value);
        }

        return "";
    }
}
