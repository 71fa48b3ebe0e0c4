package com.cn.bravetro.reader.activity;

import android.view.View;

final class PickerToggleClickListener implements View.OnClickListener {
	final ReaderController controller;

	PickerToggleClickListener(ReaderController phraseHelper) {
		controller = phraseHelper;
	}

	@Override
	public final void onClick(View v) {
		// Visibility 8 is View.GONE. On opening, the picker is set to the current page.
		if (controller.pickerPanel.getVisibility() == 8) {
			controller.pickerPanel.setVisibility(View.VISIBLE);
			controller.setPickerValue(controller.pageIndex);
		} else
			controller.pickerPanel.setVisibility(View.GONE);
	}
}
