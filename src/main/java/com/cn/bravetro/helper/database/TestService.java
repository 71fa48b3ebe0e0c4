/*
 * Manages the test table and starts new tests. createTest inserts a test row named by its creation
 * time with status 0, then inserts one question row per drawn question id through a
 * TestQuestionService on the same database prefix. queryTests pages through tests, countRows
 * counts them, and updateTest writes status, score and timing back by id.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import com.cn.bravetro.helper.model.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 数据操作类，测试定义
 */
public final class TestService extends BaseService {
	/**
	 * Kept without the table suffix so createTest can build a TestQuestionService for the same
	 * database.
	 */
	private String baseName = "";
	private String tableName = "test";

	public TestService(String databaseName) {
		this.baseName = databaseName;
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
                "id text, " +
                "name text, " +
                "question_count integer, " +
                "status integer, " +
                "time integer, " +
                "time_readable text, " +
                "score integer, " +
                "type integer" +
                ")";
        Log.d(TestService.class.getSimpleName(), sql);
        db.execSQL(sql);
    }



	/**
	 * Pages are 11 rows wide: page 2 gives "limit 22,11", which returns rows 23 to 33. Names
	 * written by createTest have the form "yyyy-MM-dd HH:mm:ss", so descending name order puts the
	 * newest of those tests first. Returns null when db is null.
	 */
	public final List<AppConfig> queryTests(SQLiteDatabase db, int page) {

		List<AppConfig> result = null;

		if (db != null) {
			result = new ArrayList<AppConfig>();

			String sql = "select * from " + this.tableName + " order by name desc limit " + page*11 + ",11";
			Log.d(TestService.class.getSimpleName(), sql);
			Cursor cursor = db.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				
				AppConfig test = new AppConfig();
				
				test.id = getColumnText(cursor, "id");
				test.name = getColumnText(cursor, "name");
				test.questionCount = cursor.getInt(cursor.getColumnIndex("question_count"));
				test.status = cursor.getInt(cursor.getColumnIndex("status"));
				test.score = cursor.getInt(cursor.getColumnIndex("score"));
				test.time = cursor.getInt(cursor.getColumnIndex("time"));
				test.timeReadable = getColumnText(cursor, "time_readable");
				test.type = cursor.getInt(cursor.getColumnIndex("type"));
				
				result.add(test);
			}

			cursor.close();
		}

		return result;
	}

	/**
	 * Question ids are drawn from 1..quizCount. The returned test always reports 20 questions, and
	 * it is returned even when db is null, in which case nothing is stored.
	 */
	public final AppConfig createTest(SQLiteDatabase db, int quizCount, int testType) {

		AppConfig result = new AppConfig();
		result.id = UUID.randomUUID().toString();//用随机UUID作为编号
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		result.name = df.format(cal.getTime());
		result.status = 0;
		result.questionCount = 20;//所有Test都是固定的20题
		result.type = testType;

		if (db != null) {
			String sql = "INSERT INTO " + this.tableName + " (id, name, question_count, status, type)VALUES ('" + result.id + "','" + result.name +"', " + result.questionCount + ", " + result.status + ", " + result.type + ")";
			Log.d(TestService.class.getSimpleName(), sql);
			db.execSQL(sql);
		}
		
		// Question rows are inserted after the test row, and each is keyed by result.id.
		int[] ques = randomNumbers(quizCount);
		TestQuestionService qservice = new TestQuestionService(this.baseName);
		for (int question: ques) {
			qservice.insertQuestion(db, result.id, question);
		}

		return result;
	}
	
	/**
	 * Shuffles the ids 1..range and takes 20 of them, wrapping with i % range. With range 30 all
	 * 20 ids are distinct. With range 8 the result is the 8 shuffled ids, then the same 8 again,
	 * then the first 4, so ids repeat. A range of 0 throws ArithmeticException at the modulo.
	 */
	private static int[] randomNumbers(int range) {
		List<Integer> nums = new ArrayList<Integer>();
		for (int i = 1; i <= range; i++) {
			nums.add(i);
		}
		Collections.shuffle(nums);//题库够20题时不重复抽题
		int[] number = new int[20];
		for (int i = 0; i < 20; i++) {
			number[i] = nums.get(i % range);
		}
		return number;
	}

	@Override
	public final int countRows(SQLiteDatabase db) {
		int result = 0;

		if (db != null) {
			String sql;
		    sql = "select count(*) num from " + this.tableName;

		    Log.d(TestService.class.getSimpleName(), sql);
			Cursor cursor = db.rawQuery(sql, null);

			if (cursor.moveToNext()) {
				// Reads the count by its "num" alias; an empty table still yields one row holding
				// 0.
				result = cursor.getInt(cursor.getColumnIndex("num"));
			}

			cursor.close();
		}

		return result;
	}

	public final void updateTest(SQLiteDatabase db, AppConfig test) {
		if (db != null) {
			String sql = "UPDATE " + this.tableName + " SET status = ?,score = ?,time = ?,time_readable = ? WHERE id=?";
			Log.d(TestService.class.getSimpleName(), sql);
			db.execSQL(sql, new Object[]{test.status, test.score, test.time, test.timeReadable, test.id});
		}
	}

	
}
