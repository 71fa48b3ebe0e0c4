/*
 * Reads quiz rows of a per-tag table and formats them as HTML. getQuizCount counts the rows of one
 * quiz type and caches that count in the system database under a key built from the table and
 * type, so later calls skip the query. listQuizzes fetches the rows of one type whose num is in a
 * given list, and buildQuizHtml renders one such row.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import com.cn.bravetro.helper.model.KeyValue;
import com.cn.bravetro.helper.model.SplashConfig;
import com.cn.bravetro.helper.util.StringUtils;

public final class QuizService extends BaseService {
    private String tableName = "quiz";

    public QuizService(final String tag) {
        tableName = tag + "_quiz";
    }

    /**
     * The question block appears only when showTitle is true and the title is non-empty. The
     * options header is always emitted, followed by the quiz content. A null quiz gives "".
     */
    public static String buildQuizHtml(final SplashConfig quiz, boolean showTitle) {
        String content = "";
        if (quiz != null) {
            // When showTitle is false the inner string is "", so prefixLabelHtml drops the heading
            // as well.
            content += prefixLabelHtml(showTitle ? appendBreak(quiz.title)
                    : "", "<font color='#77787b'><big>题目：</big></font><br />");
            content += "<font color='#77787b'><big>选项：</big></font><br />";
            content += appendBreak(quiz.content);
        }
        return content;
    }

    public final int getQuizCount(final SQLiteDatabase db,
                                  final SQLiteDatabase systemDb, final int type) {
        int count = 0;
        // For example, table "en_quiz" and type 3 give the key "en_quiz_3_num".
        final String key = tableName + "_" + type + "_num";
        final KeyValue cached = CacheService.getCache(systemDb, key);
        if (cached == null) {
            if (db != null) {
                final String q = "select count(*) num from " + tableName
                        + " where quiz_type=" + type;
                Log.d("QuizService", q);
                final Cursor rs = db.rawQuery(q, null);
                if (rs.moveToNext()) {
                    count = rs.getInt(rs.getColumnIndex("num"));
                }
                rs.close();
            }
            // The count is cached even when db is null, so a stored 0 is then returned on later
            // calls.
            CacheService.putCache(systemDb, key, String.valueOf(count));
        } else {
            count = Integer.parseInt(cached.value.trim());
        }

        return count;
    }

    @Override
    public final String getTableName() {
        return tableName;
    }

    public final List<SplashConfig> listQuizzes(final SQLiteDatabase db, final int type,
                                                final String nums) {
        List<SplashConfig> list = null;
        if (db != null) {
            list = new ArrayList<SplashConfig>();
            // nums is inserted as written, so it has to be a comma-separated list of numbers such
            // as "1,5,9".
            final String query = "select * from " + tableName + " where quiz_type = "
                    + type + " and num in (" + nums + ")";
            Log.d("QuizService", query);
            final Cursor rs = db.rawQuery(query, null);
            // The query has no ORDER BY, so the row order need not follow the order in nums.
            while (rs.moveToNext()) {
                final SplashConfig data = new SplashConfig();
                data.id = rs.getInt(rs.getColumnIndex("id"));
                data.quizType = rs.getInt(rs.getColumnIndex("quiz_type"));
                data.num = rs.getInt(rs.getColumnIndex("num"));
                data.title = StringUtils.normalize(getColumnText(rs, "title"));
                data.content = StringUtils
                        .normalize(getColumnText(rs, "content"));
                data.answer = StringUtils.normalize(getColumnText(rs,
                        "answer"));
                data.explanation = StringUtils.normalize(getColumnText(
                        rs, "explanation"));

                list.add(data);
            }
            rs.close();
        }

        return list;
    }
}
