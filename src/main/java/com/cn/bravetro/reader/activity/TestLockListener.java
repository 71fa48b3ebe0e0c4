package com.cn.bravetro.reader.activity;

import android.view.View;

import com.cn.bravetro.helper.R;

/**
 * Switches between the question and the question with its answer, as the reader's lock does.
 */
final class TestLockListener implements View.OnClickListener {

	final TestActivity activity;

	TestLockListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.lockIconRes = activity.lockIconRes == R.drawable.open ? R.drawable.lock : R.drawable.open;
		activity.lockView.setImageResource(activity.lockIconRes);
		activity.contentView.setText(activity.lockIconRes == R.drawable.open ? activity.questionText : activity.answerText);
	}
}
