/*
 * Test hub. onCreate makes sure the test tables exist, then adds one new-test button for each
 * question type from 1 to 4 that has questions. onResume reloads the saved tests into the list
 * each time the screen comes back. A button and a list row both store the chosen AppConfig in
 * sysData.appConfig before starting TestActivity.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.QuizService;
import com.cn.bravetro.helper.database.TestQuestionService;
import com.cn.bravetro.helper.database.TestService;
import com.cn.bravetro.helper.model.AppConfig;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 测试列表：每个题型一个新测试按钮，下面是做过的测试，点击打开（已交卷的为回顾）
 */
public class TestListActivity extends Activity implements AdapterView.OnItemClickListener {
	SysData sysData;
	TestService testService;
	SQLiteDatabase userDb;
	private List<AppConfig> tests;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_list);
		sysData = (SysData) getApplication();
		String dbName = sysData.readerDataManager.getAppEntity().dbName;
		testService = new TestService(dbName);
		userDb = sysData.readerDataManager.getUserDatabase();
		// 测试表只建一次
		if (CacheService.getTestDbInit(userDb) == 0) {
			testService.createTable(userDb);
			new TestQuestionService(dbName).createTable(userDb);
			// The flag is kept in the user database, so later visits skip table creation.
			CacheService.setTestDbInit(userDb, 1);
		}

		// 题库中有题的题型（1至4，4为听力）
		QuizService quizService = new QuizService(dbName);
		LinearLayout root = findViewById(R.id.test_list_root);
		for (int type = 1; type <= 4; type++) {
			// quizCount is captured for each type, so a button creates a test of the size counted
			// when the screen was built, not at click time.
			final int quizCount = quizService.getQuizCount(sysData.readerDataManager.getDatabase(), userDb, type);
			if (quizCount > 0) {
				final int testType = type;
				Button button = new Button(this);
				button.setText(getString(R.string.new_test, type));
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openTest(testService.createTest(userDb, quizCount, testType));
					}
				});
				// Inserted before the root's last child, so the buttons stack in type order above
				// that last view.
				root.addView(button, root.getChildCount() - 1);
			}
		}

		listView = findViewById(R.id.test_list_tests);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on each resume, so a test created or submitted in TestActivity shows its new
		// state on return. Rows with status 2 show name and score; the others show the name only.
		tests = testService.queryTests(userDb, 0);
		List<String> rows = new ArrayList<String>();
		for (AppConfig test : tests) {
			rows.add(test.status == 2 ? getString(R.string.test_done, test.name, test.score)
					: getString(R.string.test_open, test.name));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes tests directly, because the rows were built from it in the same order.
		openTest(tests.get(position));
	}

	void openTest(AppConfig test) {
		sysData.appConfig = test;
		startActivity(new Intent(this, TestActivity.class));
	}
}
