/*
 * Toggles the page picker panel on each tap; only GONE counts as closed, so a panel in any other
 * visibility state is set to GONE.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;

final class PickerToggleClickListener implements View.OnClickListener {
	final ReaderController controller;

	PickerToggleClickListener(ReaderController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		// On opening, the picker is set to the current page.
		if (controller.pickerPanel.getVisibility() == View.GONE) {
			controller.pickerPanel.setVisibility(View.VISIBLE);
			controller.setPickerValue(controller.pageIndex);
		} else
			controller.pickerPanel.setVisibility(View.GONE);
	}
}
