/*
 * Advances the owner's page and reloads content only while the new page is still in range.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class NextPageListener implements View.OnClickListener {

	final ReaderController owner;

	NextPageListener(ReaderController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.pageIndex++;
		owner.countPageView();

		// With pageCount 5 and pageIndex 4, a click makes the index 5, which is clamped back to 4
		// with no reload; with pageCount 0 the index is clamped to 0.
		if (owner.pageIndex >= owner.pageCount) {
			owner.pageIndex = owner.pageCount - 1;
			if (owner.pageIndex < 0) {
				owner.pageIndex = 0;
			}
		} else {
			owner.loadCurrentContent();
		}
	}
}
