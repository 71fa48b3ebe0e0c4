/*
 * Collects the subject, content and contact email from three text fields and hands them, in that
 * order, to a MailFeedbackTask on send.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.util.MailFeedbackTask;

/**
 * 意见反馈：主题、内容和联系邮箱，由MailFeedbackTask发出
 */
public class FeedbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] params = {getInput(R.id.feedback_subject), getInput(R.id.feedback_content),
						getInput(R.id.feedback_email)};
				// The cast passes the String array as the varargs array itself. The toast and
				// finish follow at once, without waiting for the task's result.
				new MailFeedbackTask().execute((Object[]) params);
				Toast.makeText(FeedbackActivity.this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	/**
	 * id must name an EditText in the feedback layout, or the cast fails.
	 */
	private String getInput(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}
}
