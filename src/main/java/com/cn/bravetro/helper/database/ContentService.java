/*
 * Reads question or entry rows from a content table and builds HTML text from them. readContent
 * maps every column of a row into a ContentEntity, and each fetch method (by position, id, label,
 * search or page) goes through it and through getTableName. A subclass that overrides getTableName
 * therefore redirects all of them. getTotalContentNum keeps the row count in the system database's
 * cache, so the data table is counted only once per table name.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import com.cn.bravetro.helper.model.ContentEntity;
import com.cn.bravetro.helper.model.KeyValue;
import com.cn.bravetro.helper.util.StringUtils;

public class ContentService extends BaseService {
    private String testTable = "test_question";
    private String dataTable = "data";
    /**
     * getTableName returns this value unless a subclass overrides it.
     */
    private String tableName = dataTable;

    private static ContentEntity readContent(final Cursor rs) {
        final ContentEntity data = new ContentEntity();
        data.id = rs.getInt(rs.getColumnIndex("id"));
        data.title = StringUtils.normalize(getColumnText(rs, "title"));
        data.title2 = StringUtils.normalize(getColumnText(rs, "title2"));
        data.content = StringUtils.normalize(getColumnText(rs, "content"));
        data.content2 = StringUtils.normalize(getColumnText(rs, "content2"));
        // The choice and chosen columns are kept as decoded, without normalize.
        data.choice1 = getColumnText(rs, "choice1");
        data.choice2 = getColumnText(rs, "choice2");
        data.choice3 = getColumnText(rs, "choice3");
        data.choice4 = getColumnText(rs, "choice4");
        data.choice5 = getColumnText(rs, "choice5");
        data.choice6 = getColumnText(rs, "choice6");
        data.chosen = getColumnText(rs, "chosen");
        // choice_type is read as a long and narrowed to int.
        data.choiceType = (int) rs.getLong(rs.getColumnIndex("choice_type"));
        data.label1 = StringUtils.normalizeLabel(getColumnText(rs, "label1"));
        data.label2 = StringUtils.normalizeLabel(getColumnText(rs, "label2"));
        data.label3 = StringUtils.normalizeLabel(getColumnText(rs, "label3"));
        data.label4 = StringUtils.normalizeLabel(getColumnText(rs, "label4"));
        data.label5 = StringUtils.normalizeLabel(getColumnText(rs, "label5"));
        data.answer = StringUtils.normalize(getColumnText(rs, "answer"));
        data.explanation = StringUtils.normalize(getColumnText(rs, "explanation"));

        return data;
    }

    public static String buildContentText(final ContentEntity data) {
        String content = "";
        if (data != null) {
            // The answer decides the layout: with no answer, only labels and titles are shown;
            // with an answer, the content fields follow. Each empty field drops out because
            // appendBreak returns "".
            final String answer = StringUtils.normalizeLabel(data.answer);
            if (answer.equals("")) {
                content += appendBreak(data.label1)
                        + appendBreak(data.label2)
                        + appendBreak(data.label3) + appendBreak(data.label4)
                        + appendBreak(data.label5) + appendBreak(data.title)
                        + appendBreak(data.title2);
            } else {
                content += appendBreak(data.label1)
                        + appendBreak(data.label2)
                        + appendBreak(data.label3) + appendBreak(data.label4)
                        + appendBreak(data.label5) + appendBreak(data.title)
                        + appendBreak(data.title2) + appendBreak(data.content)
                        + appendBreak("" + data.content2);
            }
        }

        return content;
    }

    /**
     * The entry's heading: its word, then its phonetic, each on its own line.
     */
    public static String formatHeader(final ContentEntity data) {
        return appendBreak(data.title) + appendBreak(data.title2);
    }

    public final int getTotalContentNum(final SQLiteDatabase dataDb,
                                        final SQLiteDatabase systemDb) {
        // The cache key joins the table name and a suffix, for example "dataTOTAL_CONTENT_NUM".
        // Once it is stored, the cached number is returned even if rows are added later.
        final KeyValue cache = CacheService.getCache(systemDb, getTableName()
                + "TOTAL_CONTENT_NUM");
        int num = 0;
        if (cache == null) {
            num = countRows(dataDb);
            CacheService.putCache(systemDb, getTableName()
                    + "TOTAL_CONTENT_NUM", String.valueOf(num));
        } else {
            // trim removes surrounding whitespace; text that is not a number makes parseInt throw.
            num = Integer.parseInt(cache.value.trim());
        }

        return num;
    }

    public final ContentEntity getContentAt(final SQLiteDatabase db, final int index) {
        ContentEntity content = null;
        if (db != null) {
            // index is a zero-based offset, and an index past the end returns null.
            final String q = "select * from " + getTableName() + " limit "
                    + index + ",1";
            Log.d("BaseContentService", q);
            final Cursor rs = db.rawQuery(q, null);
            if (rs.moveToNext()) {
                content = readContent(rs);
            }
            rs.close();
        }

        return content;
    }

    public final ContentEntity findContentByLabel(final SQLiteDatabase db,
                                                  final int position, final String tag, final int labelType) {
        ContentEntity content = null;
        if (db != null) {
            String label = "";
            // Only types 1 and 2 map to a column; any other value leaves the column name empty.
            if (labelType == 2) {
                label = "label2";
            } else if (labelType == 1) {
                label = "label1";
            }

            // position is the zero-based rank among rows whose chosen label equals tag; for
            // example, position 3 returns the fourth match.
            final String q = "select * from " + getTableName() + " where " + label
                    + " = ?  limit " + position + ",1";
            Log.d("BaseContentService", q);
            final Cursor rs = db.rawQuery(q, new String[]{String.valueOf(tag)});
            if (rs.moveToNext()) {
                content = readContent(rs);
            }
            rs.close();
        }

        return content;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    public final List<ContentEntity> searchContents(final SQLiteDatabase db,
                                                    final String query, final int currentPage) {
        List<ContentEntity> list = null;
        if (db != null) {
            list = new ArrayList<ContentEntity>();
            // The pattern matches query anywhere in title, content, label1 or label2, and the same
            // string is bound to all four placeholders. Any % or _ in query keeps its LIKE
            // meaning.
            final String pattern = "%" + query + "%";
            final String q = "select * from " + getTableName() + " where title like  ?"
                    + " or content like  ?"
                    + " or label1 like  ?"
                    + " or label2 like  ? limit "
                    + currentPage * 11 + ",11";
            Log.d("BaseContentService", q);

            final Cursor rs = db.rawQuery(q, new String[]{pattern, pattern, pattern, pattern});
            while (rs.moveToNext()) {
                list.add(readContent(rs));
            }
            rs.close();
        }
        return list;
    }

    public final ContentEntity getContentById(final SQLiteDatabase db, final int id) {
        ContentEntity content = null;
        if (db != null) {
            // Only the first row with this id is read.
            final String q = "select * from " + getTableName() + " where id = " + id;
            Log.d("BaseContentService", q);
            final Cursor rs = db.rawQuery(q, null);
            if (rs.moveToNext()) {
                content = readContent(rs);
            }
            rs.close();
        }

        return content;
    }

    public final List<ContentEntity> listContents(final SQLiteDatabase db,
                                                  final int currentPage) {
        // The result is null only for a null database; an empty table or a page past the end gives
        // an empty list.
        List<ContentEntity> list = null;
        if (db != null) {
            list = new ArrayList<ContentEntity>();
            final String q = "select * from " + getTableName() + " limit "
                    + currentPage * 11 + ",11";
            Log.d("BaseContentService", q);
            final Cursor rs = db.rawQuery(q, null);
            while (rs.moveToNext()) {
                list.add(readContent(rs));
            }
            rs.close();
        }

        return list;
    }
}
