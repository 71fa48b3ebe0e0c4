package com.cn.bravetro.reader.activity;

import android.content.Context;

import com.cn.bravetro.helper.model.PluginInfo;

import java.util.List;

/**
 * Label groups (type-2 and type-3 appends): the group's name and its word count.
 */
final class ExampleAdapter extends ListRowAdapter<PluginInfo> {
	ExampleAdapter(Context context, List<PluginInfo> items) {
		super(context, items);
	}

	@Override
	String getTitle(PluginInfo item) {
		return item.key;
	}

	@Override
	String getInfo(PluginInfo item) {
		return item.value;
	}
}
