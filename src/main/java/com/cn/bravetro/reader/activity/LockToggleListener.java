package com.cn.bravetro.reader.activity;

import android.view.View;

import com.cn.bravetro.helper.R;

final class LockToggleListener implements View.OnClickListener {

	final ReaderController owner;

	LockToggleListener(ReaderController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0) {
		ReaderController cache = this.owner;

		if (cache.lockIconRes == R.drawable.open) {
			cache.lockIconRes = R.drawable.lock;
		} else {
			cache.lockIconRes = R.drawable.open;
		}

		cache.lockButton.setImageResource(cache.lockIconRes);
		cache.updateContentText();
	}
}
