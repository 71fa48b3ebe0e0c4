package com.cn.bravetro.reader.activity;

import android.content.Context;

import com.cn.bravetro.helper.model.ContentEntity;

import java.util.List;

/**
 * Entries of the book: the title (the word) and its meaning.
 */
final class ContentAdapter extends ListRowAdapter<ContentEntity> {
	ContentAdapter(Context context, List<ContentEntity> items) {
		super(context, items);
	}

	@Override
	String getTitle(ContentEntity item) {
		return item.title;
	}

	@Override
	String getInfo(ContentEntity item) {
		return item.content;
	}
}
