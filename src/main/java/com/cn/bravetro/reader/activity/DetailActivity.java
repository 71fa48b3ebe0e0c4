package com.cn.bravetro.reader.activity;

/**
 * Shows the one entry whose id the intent carries under "id" (mode 2).
 */
public class DetailActivity extends ReaderActivity {
	@Override
	int getReadType() {
		return 2;
	}
}
