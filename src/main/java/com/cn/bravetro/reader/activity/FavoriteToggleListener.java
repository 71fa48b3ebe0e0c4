/*
 * Toggles the favorite flag of the reader's current entry. In readType 1 a click removes the flag
 * and refreshes the content; in any other read type it adds the flag. The toast is shown even when
 * there is no current entry.
 */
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
		if (owner.currentEntry != null) {
			owner.favoriteDao.setFavorite(owner.sysData.readerDataManager.getUserDatabase(), owner.currentEntry.id, owner.readType != 1);
		}

		Toast.makeText(owner.activity, owner.activity.getString(owner.readType != 1 ? R.string.add_favorite_success : R.string.delete_favorite_success), Toast.LENGTH_SHORT).show();
		if(owner.readType == 1) {
			owner.refreshContent();
		} 
	}
}
