/*
 * Applies the picker's choice: its one-based value becomes the zero-based pageIndex, then the
 * panel hides, a page view is counted and that page loads.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class PickerConfirmClickListener implements View.OnClickListener {
	
	final ReaderController controller;

	PickerConfirmClickListener(ReaderController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.pageIndex = controller.pagePicker.getValue() - 1;
		controller.pickerPanel.setVisibility(View.GONE);
		controller.countPageView();
		controller.loadCurrentContent();
	}
}
