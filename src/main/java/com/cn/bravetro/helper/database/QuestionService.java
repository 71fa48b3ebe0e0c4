/*
 * Builds a per-tag question table in which each content item gets a row holding its own number as
 * the answer and four shuffled choice numbers. resetQuestions drops and recreates the table, then
 * fills it through firstWriteQuestions. That method writes only when the row count differs from
 * contentNum.
 */
package com.cn.bravetro.helper.database;

import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

import com.cn.bravetro.helper.model.Record;
import com.cn.bravetro.helper.util.RandomOrder;

public final class QuestionService extends BaseService {
    private String tableName = "question";
    private String testTableName = "test_question";

    public QuestionService(final String tag) {
        tableName = tag + "_question";
        testTableName = tag + "_test_question";
    }

    // Picks a random number in [1, contentNum] that differs from mine; with one item there is no
    // other, so it returns mine.
    private static int randomOther(final int mine, final int contentNum) {
        int r = mine;
        while (r == mine && contentNum > 1) {
            r = (int) (1 + Math.random() * contentNum);
        }

        return r;
    }

    private void firstWriteQuestions(SQLiteDatabase db, final int contentNum) {
        // After a drop and recreate the count is 0, so rows are written whenever contentNum is not
        // 0.
        final int n = countRows(db);
        if (n != contentNum) {
            for (int i = 1; i <= contentNum; i++) {
                final Record question = new Record();
                question.id = i;
                // chosen holds the correct item number as text.
                question.chosen = i + "";
                // The correct number i comes first, plus three other numbers drawn independently,
                // which may repeat; for example, i=2 of 5 could give {2, 4, 4, 1} before
                // shuffling.
                final int[] rs = {i, randomOther(i, contentNum),
                        randomOther(i, contentNum), randomOther(i, contentNum)};

                question.choice = RandomOrder.shuffleToString(rs);
                if (db != null) {
                    final String q = "INSERT INTO " + tableName + " (id,choice, chosen)"
                            + "VALUES (" + question.id + ",'" + question.choice + "', "
                            + question.chosen + ")";
                    Log.d("QuestionService", q);
                    db.execSQL(q);
                }
            }
        }
    }

    @Override
    public final String getTableName() {
        return tableName;
    }

    public final void resetQuestions(SQLiteDatabase db, final int contentNum) {
        String q = "drop table if exists " + tableName;
        Log.d("QuestionService", q);
        db.execSQL(q);

        q = "create table if not exists " + tableName + "(id integer, choice text, chosen text)";
        Log.d("QuestionService", q);
        db.execSQL(q);
        firstWriteQuestions(db, contentNum);
    }
}
