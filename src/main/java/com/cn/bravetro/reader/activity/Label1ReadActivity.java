package com.cn.bravetro.reader.activity;

/**
 * Reads the words of one label group (mode 4); the intent carries "label", "num" (its word count)
 * and "level" (1 for label1, 2 for label2).
 */
public class Label1ReadActivity extends ReaderActivity {
	@Override
	int getReadType() {
		return 4;
	}
}
