package com.cn.bravetro.reader.activity;

import android.view.View;

final class NextPageListener implements View.OnClickListener {

	final ReaderController owner;

	NextPageListener(ReaderController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ReaderController cache = this.owner;

		cache.pageIndex++;
		cache.countPageView();

		if (cache.pageIndex >= cache.pageCount) {
			cache.pageIndex = cache.pageCount - 1;
			if (cache.pageIndex < 0) {
				cache.pageIndex = 0;
			}
		} else {
			cache.loadCurrentContent();
		}
	}
}
