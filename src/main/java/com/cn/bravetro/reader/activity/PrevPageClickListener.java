/*
 * Steps back one page: the index drops, a page view is counted, and content reloads only for a
 * non-negative index, so at index 0 it returns to 0 without reloading.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class PrevPageClickListener implements View.OnClickListener {
	

	final ReaderController controller;

	PrevPageClickListener(ReaderController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.pageIndex -= 1;
		controller.countPageView();
		if (controller.pageIndex < 0) {
			controller.pageIndex = 0;
		} else
			controller.loadCurrentContent();
	}
}
