/*
 * Opens a screen for the tapped row according to the owner's readType. Type 7 opens DetailActivity
 * with the search result's id, and types 3 and 5 open Label1ReadActivity with the group's key,
 * value and a level. Every tap is counted first; other read types are only counted.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cn.bravetro.helper.model.ContentEntity;
import com.cn.bravetro.helper.model.PluginInfo;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

	final ReaderController owner;
	final Activity activity;

	ListItemClickListener(ReaderController owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		owner.countPageView();

		switch (owner.readType) {
		case 7:
			Intent detailIntent = new Intent(activity, DetailActivity.class);
			ContentEntity item = owner.searchResults.get(position);
			detailIntent.putExtra("id", item.id);//传递所选条目的编号
			activity.startActivity(detailIntent);
			break;
		case 5:
		case 3:
			Intent labelIntent = new Intent(activity, Label1ReadActivity.class);
			PluginInfo group = owner.exampleList.get(position);
			labelIntent.putExtra("label", group.key);//题目名称
			labelIntent.putExtra("num", group.value);//题目编号
			// The level is 1 for readType 3 and 2 for readType 5.
			labelIntent.putExtra("level", owner.readType == 3 ? 1 : (owner.readType == 5 ? 2 : 1));
			activity.startActivity(labelIntent);
			break;
	}
	}
}
