package com.cn.bravetro.reader.activity;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.community.aty.StartActivity;

/**
 * The menu with its buttons set round a circle.
 */
public class CircleViewMainActivity extends StartActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.start_circle;
	}
}
