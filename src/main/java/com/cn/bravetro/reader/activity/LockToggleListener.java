/*
 * Flips the owner's lock icon between the open and lock drawables, shows the new icon on the lock
 * button, then asks the owner to redraw the content text.
 */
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
		if (owner.lockIconRes == R.drawable.open) {
			owner.lockIconRes = R.drawable.lock;
		} else {
			owner.lockIconRes = R.drawable.open;
		}

		owner.lockButton.setImageResource(owner.lockIconRes);
		owner.updateContentText();
	}
}
