/*
 * Base list adapter whose rows use reader_list_item; subclasses only choose which text of an item
 * goes in the title view and which in the info view.
 */
package com.cn.bravetro.reader.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cn.bravetro.helper.R;

import java.util.List;

/**
 * One row an item: its title, and a short info text to the right.
 */
abstract class ListRowAdapter<T> extends ArrayAdapter<T> {
	ListRowAdapter(Context context, List<T> items) {
		// Passing the title view id lets ArrayAdapter fill it with the item's toString first;
		// getView then overwrites it with getTitle.
		super(context, R.layout.reader_list_item, R.id.list_item_title, items);
	}

	abstract String getTitle(T item);

	abstract String getInfo(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super reuses convertView when one is given, so both texts are set on every call to
		// replace those of a recycled row.
		View row = super.getView(position, convertView, parent);
		T item = getItem(position);
		((TextView) row.findViewById(R.id.list_item_title)).setText(getTitle(item));
		((TextView) row.findViewById(R.id.list_item_info)).setText(getInfo(item));
		return row;
	}
}
