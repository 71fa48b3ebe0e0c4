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
		ReaderController cache = this.owner;
		Activity activity = this.activity;

		cache.countPageView();

		switch (cache.readType) {
		case 7:
			Intent pp2 = new Intent(activity, DetailActivity.class);
			ContentEntity item = cache.searchResults.get(position);
			pp2.putExtra("id", item.id);//传递所选条目的编号
			activity.startActivity(pp2);
			break;
		case 5:
		case 3:
			Intent pp = new Intent(activity, Label1ReadActivity.class);
			PluginInfo tt = cache.exampleList.get(position);
			pp.putExtra("label", tt.key);//题目名称
			pp.putExtra("num", tt.value);//题目编号
			pp.putExtra("level", cache.readType == 3 ? 1 : (cache.readType == 5 ? 2 : 1));
			activity.startActivity(pp);
			break;
	}
	}
}
