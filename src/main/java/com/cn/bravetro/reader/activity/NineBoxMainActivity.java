package com.cn.bravetro.reader.activity;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.community.aty.StartActivity;

/**
 * The menu as a 3x3 grid of buttons.
 */
public class NineBoxMainActivity extends StartActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.start_nine_box;
	}
}
