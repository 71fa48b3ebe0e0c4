/*
 * Stores app settings and counters as text pairs in a caches table, keyed by fixed names or by
 * names built from a tag. Every setter goes through putCache, which reads with getCache first and
 * then inserts or updates, so a key keeps a single row as long as all writes use it. Most integer
 * getters parse the stored text and, when the key is absent, write a default back so later reads
 * find it. createCacheTable has to run before the other calls, because none of them create the
 * table.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

import com.cn.bravetro.helper.model.KeyValue;
import com.cn.bravetro.helper.util.DateUtils;

public final class CacheService extends BaseService {
    /**
     * Returns null when the database is null or no row matches; String.valueOf turns a null key
     * into the text "null", which is then searched for.
     */
    public static KeyValue getCache(final SQLiteDatabase db, final String key) {
        KeyValue cache = null;
        if (db != null) {
            final String q = "SELECT cache_value FROM caches WHERE cache_key=?";
            Log.d("CacheService", q);
            final Cursor rs = db.rawQuery(q, new String[]{String.valueOf(key)});
            // If several rows share the key, only the first is read.
            if (rs.moveToNext()) {
                cache = new KeyValue();
                cache.key = key;
                cache.value = getColumnText(rs, "cache_value");
                Log.d("CacheService", "key:" + key + ";value:" + cache.value);
            }
            rs.close();
        }

        return cache;
    }

    public static void setCurrentReadPageNum(
            final SQLiteDatabase db, final int total) {
        putCache(db, "CURRENT_READ_PAGE_NUM", String.valueOf(total));
    }

    public static void setWeatherRefreshTime(
            final SQLiteDatabase db, final long total) {
        putCache(db, "WEATHER_REFRESH_TIME", String.valueOf(total));
    }

    public static void setTestReadPageNum(final SQLiteDatabase db,
                                          final String tag, final int total) {
        // The tag is prefixed with no separator, so tag "en" gives "enTEST_READ_PAGE_NUM".
        putCache(db, tag + "TEST_READ_PAGE_NUM", String.valueOf(total));
    }

    /**
     * Per-tag key builders; for example, tag "en" gives "en_label1_current_read_page_count".
     */
    public static String label1PageKey(final String tag) {
        return tag + "_label1_current_read_page_count";
    }

    public static String label2PageKey(final String tag) {
        return tag + "_label2_current_read_page_count";
    }

    public static String readPageKey(final String tag) {
        return tag + "_current_read_page_count";
    }

    public static void setReadPageNum(final SQLiteDatabase db,
                                      final String tag, final int total, final int labelType) {
        // Label types other than 1 and 2 leave the key empty, so the count is stored under the
        // empty key.
        String key = "";
        if (labelType == 1) {
            key = label1PageKey(tag);
        }

        if (labelType == 2) {
            key = label2PageKey(tag);
        }

        putCache(db, key, String.valueOf(total));
    }

    public static void createCacheTable(final SQLiteDatabase db) {
        // Neither column has a unique constraint, so single rows per key depend on putCache's
        // lookup before writing.
        final String q = "create table if not exists caches(cache_key text, cache_value text)";
        Log.d("CacheService", q);
        db.execSQL(q);
    }

    // Inserts the value, or updates it when the key already exists.
    public static void putCache(SQLiteDatabase db, final String key,
                                final String value) {
        if (db != null) {
            // The lookup decides between INSERT and UPDATE; String.valueOf stores a null value as
            // the text "null".
            final KeyValue existing = getCache(db, key);
            String q;
            if (existing == null) {
                q = "INSERT INTO caches (cache_key, cache_value)"
                        + "VALUES (?, ?)";
                Log.d("CacheService", q);
                db.execSQL(q, new Object[]{String.valueOf(key), String.valueOf(value)});
            } else {
                q = "UPDATE caches SET cache_value = ? WHERE cache_key=?";
                Log.d("CacheService", q);
                db.execSQL(q, new Object[]{String.valueOf(value), String.valueOf(key)});
            }
        }
    }

    @Override
    public final String getTableName() {
        // This makes the inherited countRows count the cached keys.
        return "caches";
    }

    public static void setCurrentFavoritePageNum(
            final SQLiteDatabase db, final int total) {
        putCache(db, "CURRENT_FAVORITE_PAGE_NUM", String.valueOf(total));
    }

    public static void setCurrentTitlePageNum(
            final SQLiteDatabase db, final int total) {
        putCache(db, "CURRENT_TITLE_PAGE_NUM", String.valueOf(total));
    }

    public static void setCurrentLabel1PageNum(
            final SQLiteDatabase db, final int total) {
        putCache(db, "CURRENT_LABEL1_PAGE_NUM", String.valueOf(total));
    }

    public static void setCurrentLabel2PageNum(
            final SQLiteDatabase db, final int total) {
        putCache(db, "CURRENT_LABEL2_PAGE_NUM", String.valueOf(total));
    }

    public static void saveExitDate(final SQLiteDatabase db) {
        putCache(db, "EXIT_DATE", String.valueOf(DateUtils.today()));
    }

    public static int getExitDate(SQLiteDatabase db) {
        final KeyValue date = getCache(db, "EXIT_DATE");
        int d = 0;
        // When no date is stored yet, today's value is saved and returned, so the exit date starts
        // at the first read.
        if (date == null) {
            d = DateUtils.today();
            saveExitDate(db);
        } else {
            // Stored text that is not an integer makes parseInt throw NumberFormatException.
            d = Integer.parseInt(date.value);
        }
        return d;
    }

    public static int getSetUpDate(SQLiteDatabase db) {
        final KeyValue date = getCache(db, "SET_UP_DATE");
        int d = 0;
        if (date == null) {
            d = DateUtils.today();
            // When today() gives 0, nothing is saved and 0 is returned, so the next call tries
            // again.
            if (d == 0) {
                Log.d("CacheService", "saveSetUpDate use error date");
                return d;
            }
            putCache(db, "SET_UP_DATE", String.valueOf(d));

        } else {
            d = Integer.parseInt(date.value);
        }
        return d;
    }

    public static void setNightMode(final SQLiteDatabase db, final int total) {
        putCache(db, "SETTING_NIGHT_MODE", String.valueOf(total));
    }

    public static int getNightMode(SQLiteDatabase db) {
        final KeyValue mode = getCache(db, "SETTING_NIGHT_MODE");
        int m = 0;
        if (mode == null) {
            setNightMode(db, m);
        } else {
            m = Integer.parseInt(mode.value);
        }
        return m;
    }


    public static void setUserPoints(final SQLiteDatabase db, final int total) {
        putCache(db, "USER_POINTS", String.valueOf(total));
    }

    public static void setSoundMode(final SQLiteDatabase db, int total) {
        putCache(db, "SETTING_SOUND_MODE", String.valueOf(total));
    }

    /**
     * Font size defaults to 20 and that default is written back on the first read: an empty cache
     * returns 20 and afterwards holds "20".
     */
    public static int getFontSize(SQLiteDatabase db) {
        final KeyValue size = getCache(db, "SETTING_FONT_SIZE");
        int s = 20;
        if (size == null) {
            setFontSize(db, s);
        } else {
            s = Integer.parseInt(size.value);
        }
        return s;
    }

    public static void setFontSize(final SQLiteDatabase db, final int total) {
        putCache(db, "SETTING_FONT_SIZE", String.valueOf(total));
    }

    public static void setTestDbInit(final SQLiteDatabase db, final int total) {
        putCache(db, "TEST_DB_INIT", String.valueOf(total));
    }

    public static int getTestDbInit(SQLiteDatabase db) {
        final KeyValue init = getCache(db, "TEST_DB_INIT");
        int iid = 0;
        if (init == null) {
            setTestDbInit(db, iid);
        } else {
            iid = Integer.parseInt(init.value);
        }
        return iid;
    }

    public static void setTestMode(final SQLiteDatabase db, final int total) {
        putCache(db, "SETTING_TEST_MODE", String.valueOf(total));
    }

    public static int getTestMode(SQLiteDatabase db) {
        final KeyValue mode = getCache(db, "SETTING_TEST_MODE");
        int m = 0;
        if (mode == null) {
            setTestMode(db, m);
        } else {
            m = Integer.parseInt(mode.value);
        }
        return m;
    }

    public static void setTestSummaryReadPageNum(
            final SQLiteDatabase db, final int total) {
        putCache(db, "TEST_SUMMARY_READ_PAGE_NUM", String.valueOf(total));
    }

}
