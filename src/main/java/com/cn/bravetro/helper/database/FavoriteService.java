/*
 * Keeps a per-tag favorites table that holds content ids in its resid column. setFavorite inserts
 * or deletes by id, getFavorite reads the entry at a zero-based offset, and countRows counts the
 * entries. The constructor builds the table name once; for example, tag "en" gives "en_favorite".
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

import com.cn.bravetro.helper.model.Size;

public final class FavoriteService extends BaseService {
    private String tableName = "favorite";
    private String prefix = "";

    public FavoriteService(final String tag) {
        prefix = tag;
        tableName = tag + "_favorite";
    }

    @Override
    public final int countRows(final SQLiteDatabase db) {
        int count = 0;
        if (db != null) {
            // This is the same query as the base version but reads the field directly, which
            // getTableName also returns.
            final String q = "select count(*) num from " + tableName;
            Log.d("FavoriteService", q);
            final Cursor rs = db.rawQuery(q, null);
            if (rs.moveToNext()) {
                count = rs.getInt(rs.getColumnIndex("num"));
            }
            rs.close();
        }

        return count;
    }

    /**
     * index is a zero-based offset; past the end gives null.
     */
    public final Size getFavorite(final SQLiteDatabase db, final int index) {
        Size favorite = null;
        if (db != null) {
            final String q = "select * from " + tableName + " limit "
                    + index + ",1";
            Log.d("FavoriteService", q);
            final Cursor rs = db.rawQuery(q, null);
            if (rs.moveToNext()) {
                favorite = new Size();
                favorite.id = rs.getInt(rs.getColumnIndex("id"));
                // contentId carries resid, the referenced content id, while id is the favorite
                // row's own id.
                favorite.contentId = rs.getInt(rs.getColumnIndex("resid"));
            }
            rs.close();
        }

        return favorite;
    }

    @Override
    public final String getTableName() {
        return tableName;
    }

    public final void setFavorite(final SQLiteDatabase db, final int id,
                                  final boolean favorite) {
        if (favorite) {
            if (db != null) {
                // Each add inserts a new row, so marking the same id twice stores it twice;
                // removing deletes every row with that resid.
                final String q = "INSERT INTO " + tableName + " (resid)VALUES (" + id + ")";
                Log.d("FavoriteService", q);
                db.execSQL(q);
            }
        } else {
            if (db != null) {
                final String q = "DELETE FROM " + tableName + " WHERE resid=" + id;
                Log.d("FavoriteService", q);
                db.execSQL(q);
            }
        }
    }
}
