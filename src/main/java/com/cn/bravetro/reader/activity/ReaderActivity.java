/*
 * Hosts a ReaderController for one reading mode. onCreate picks the layout and hands the
 * controller every view. onResume restores that mode's saved position and then applies listeners
 * and view settings, and onPause saves the position again. Subclasses fix the mode by overriding
 * getReadType.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.UiTool;

/**
 * One reader screen; the intent's "type" extra picks the ReaderController mode (0 reading, the
 * default; 1 favorites; 3 and 5 the label1 and label2 lists; 7 the title list).
 */
public class ReaderActivity extends Activity {
	final ReaderController controller = new ReaderController();
	int readType;

	int getReadType() {
		return getIntent().getIntExtra("type", 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readType = getReadType();
		// Modes 3, 5 and 7 are lists and use reader_list. All other modes, including 2 and 4 from
		// the subclasses, use the paging layout. findViewById returns null for any id the chosen
		// layout lacks, and every result is still passed to bindViews.
		boolean list = readType == 3 || readType == 5 || readType == 7;
		setContentView(list ? R.layout.reader_list : R.layout.reader_main);
		controller.bindViews(readType, null, this, findViewById(R.id.reader_adcontainer),
				findViewById(R.id.reader_scroll), findViewById(R.id.reader_page), findViewById(R.id.reader_content),
				findViewById(R.id.reader_lock), findViewById(R.id.reader_prev), findViewById(R.id.reader_picker_toggle),
				findViewById(R.id.reader_picker_panel), findViewById(R.id.reader_picker),
				findViewById(R.id.reader_picker_confirm), findViewById(R.id.reader_next),
				findViewById(R.id.reader_favorite), findViewById(R.id.reader_play), findViewById(R.id.reader_ad_icon),
				findViewById(R.id.reader_list));
		UiTool.bindStartButton(this, findViewById(R.id.reader_start));
	}

	@Override
	protected void onResume() {
		super.onResume();
		switch (readType) {
		case 0:
			controller.restorePosition();
			break;
		case 1:
			controller.restoreFavoritePosition();
			break;
		case 3:
			controller.restoreLabel1Position();
			break;
		case 4:
			controller.restoreLabelPosition();
			break;
		case 5:
			controller.restoreLabel2Position();
			break;
		case 7:
			controller.restoreTitlePosition();
			break;
		default:
			// 详情只有一条
			controller.initServices();
			// Set after initServices, so the detail mode shows exactly one page.
			controller.pageCount = 1;
		}
		controller.bindListeners();
		controller.applyViewSettings();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Mode 2 and any other unmatched type save nothing here.
		switch (readType) {
		case 0:
			controller.saveCurrentPage();
			break;
		case 1:
			controller.saveFavoritePage();
			break;
		case 3:
			controller.saveLabel1Page();
			break;
		case 4:
			controller.saveLabelPosition();
			break;
		case 5:
			controller.saveLabel2Page();
			break;
		case 7:
			controller.saveTitlePage();
			break;
		}
	}
}
