/*
 * Builds the menu screen from a layout that subclasses can swap through getLayoutId, then routes
 * each button. The five reading buttons open ReaderActivity with a matching type extra, the tests
 * button opens TestListActivity, and share goes through UiTool. Feedback, website, About and back
 * are bound to their actions directly by UiTool.
 */
package com.cn.bravetro.helper.community.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.UiTool;
import com.cn.bravetro.reader.activity.ReaderActivity;
import com.cn.bravetro.reader.activity.TestListActivity;

/**
 * The menu: opens each reading mode, the tests and feedback, and has share, website, About and
 * back. Subclasses show the same buttons in their own layouts.
 */
public class StartActivity extends Activity implements View.OnClickListener {
	// 阅读、收藏、按字母、按词性、单词列表，对应ReaderActivity的type
	private static final int[] READ_BUTTONS = {R.id.start_read, R.id.start_favorite, R.id.start_label1,
			R.id.start_label2, R.id.start_titles};
	/**
	 * Parallel to READ_BUTTONS: the button at index i opens ReaderActivity with READ_TYPES[i], so
	 * start_label1 gives type 3. Both arrays must keep the same length and order.
	 */
	private static final int[] READ_TYPES = {0, 1, 3, 5, 7};

	protected int getLayoutId() {
		return R.layout.start_menu;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		for (int id : READ_BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(R.id.start_tests).setOnClickListener(this);
		findViewById(R.id.start_share).setOnClickListener(this);
		UiTool.bindFeedbackButton(this, findViewById(R.id.start_feedback));
		UiTool.bindWebsiteButton(this, findViewById(R.id.start_website));
		UiTool.bindAboutButton(this, findViewById(R.id.start_about));
		UiTool.bindBackButton(this, findViewById(R.id.start_back));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.start_tests) {
			startActivity(new Intent(this, TestListActivity.class));
		} else if (v.getId() == R.id.start_share) {
			UiTool.shareApp(this);
		}
		// Runs after the tests and share checks as well; their ids are not in READ_BUTTONS, so
		// nothing more starts for them.
		for (int i = 0; i < READ_BUTTONS.length; i++) {
			if (READ_BUTTONS[i] == v.getId()) {
				startActivity(new Intent(this, ReaderActivity.class).putExtra("type", READ_TYPES[i]));
			}
		}
	}
}
