/*
 * Stores one answer row per question of a test, in a table named after the database prefix.
 * insertQuestion creates a row with only test_id and question_id. updateQuestion later fills in
 * the score and both answer columns, and queryQuestions reads every row of a test back as Item
 * objects. All three methods do nothing when db is null, and queryQuestions then returns null.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import com.cn.bravetro.helper.model.Item;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 数据操作类，测试问题
 */
public final class TestQuestionService extends BaseService {
    /**
     * The constructor adds a prefix to this name, so a database name "quiz" gives the table
     * "quiz_test_question".
     */
    private String tableName ="test_question";



    public TestQuestionService(String databaseName) {
        this.tableName = databaseName + "_" + this.tableName;
    }

    /**
     * 获取表名称
     * @return
     */
    @Override
    public final String getTableName(){
        return this.tableName;
    }

    public final void createTable(SQLiteDatabase db) {
        String sql = "create table if not exists " + tableName + "(" +
                "test_id text, " +
                "question_id integer, " +
                "user_answer text, " +
                "user_answer_readable text, " +
                "score integer" +
                ")";
        Log.d(TestQuestionService.class.getSimpleName(), sql);
        // Because of "if not exists", repeated calls do nothing once the table exists, and an
        // existing table keeps its old columns.
        db.execSQL(sql);
    }



    /**
     * Returns null when db is null; otherwise returns a list, which is empty when the test has no
     * rows. testId is bound as a query parameter rather than joined into the SQL text.
     */
    public final List<Item> queryQuestions(SQLiteDatabase db, String testId) {

        List<Item> result = null;

        if (db != null) {
            result = new ArrayList<Item>();

            String sql;
            sql = "select * from " + this.tableName + " where test_id=?";

            Log.d(TestQuestionService.class.getSimpleName(), sql);
            Cursor cursor = db.rawQuery(sql, new String[]{testId});

            while (cursor.moveToNext()) {

                Item q = new Item();

                q.testId = getColumnText(cursor, "test_id");
                q.questionId = cursor.getInt(cursor.getColumnIndex("question_id"));
                q.userAnswer = getColumnText(cursor, "user_answer");
                q.userAnswerReadable = getColumnText(cursor, "user_answer_readable");
                q.score = cursor.getInt(cursor.getColumnIndex("score"));

                Log.d(TestQuestionService.class.getSimpleName(), "QuestionId:" + q.questionId + ",UserAnswer:" + q.userAnswer + ",Score:" + q.score);

                result.add(q);
            }

            cursor.close();
        }

        return result;
    }

	public final void insertQuestion(SQLiteDatabase db, String testId, int questionId) {
		if (db != null) {
			// The score and both answer columns stay NULL until updateQuestion runs for this row.
			String sql = "INSERT INTO " + this.tableName + " (test_id, question_id)VALUES (?, ?)";
			Log.d(TestQuestionService.class.getSimpleName(), sql);
			db.execSQL(sql, new Object[]{testId, questionId});
		}
	}

	public final void updateQuestion(SQLiteDatabase db, Item q) {
		if (db != null) {
			// Rows are matched on both test_id and question_id, so if a test holds the same
			// question id twice, every such row gets the same answer and score.
			String sql = "UPDATE " + this.tableName + " SET score = ?,user_answer = ?,user_answer_readable = ? WHERE test_id=? and question_id=?";
			Log.d(TestQuestionService.class.getSimpleName(), sql);
			db.execSQL(sql, new Object[]{q.score, q.userAnswer, q.userAnswerReadable, q.testId, q.questionId});
		}
	}

}
