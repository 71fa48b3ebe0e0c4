package com.cn.bravetro.reader.activity;

import android.view.View;
import android.widget.Toast;

import com.cn.bravetro.helper.R;

final class FavoriteToggleListener implements View.OnClickListener {

	final ReaderController owner;

	FavoriteToggleListener(ReaderController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0) {
		ReaderController cache = this.owner;

		if (cache.currentEntry != null) {
			cache.favoriteDao.setFavorite(cache.sysData.readerDataManager.getUserDatabase(), cache.currentEntry.id, cache.readType != 1);
		}

		Toast.makeText(cache.activity, cache.activity.getString(cache.readType != 1 ? R.string.add_favorite_success : R.string.delete_favorite_success), Toast.LENGTH_SHORT).show();
		if(cache.readType == 1) {
			cache.refreshContent();
		} 
	}
}
