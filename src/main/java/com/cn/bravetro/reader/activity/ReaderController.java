/*
 * Drives one reader screen: it holds the views passed to bindViews, opens the content, favorite
 * and append data services in initData, and renders the entry or list at pageIndex according to
 * readType. Call order matters: bindViews sets activity, then one of the restore methods or
 * initServices sets sysData and the services, and only after that can bindListeners,
 * applyViewSettings or loadCurrentContent run, since they dereference sysData. pageIndex is
 * zero-based and shared with the click listeners, which change it and then call countPageView and
 * loadCurrentContent. The save methods write it back to the user database under a per-mode cache
 * key.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdManager;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.database.AppendService;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.ContentService;
import com.cn.bravetro.helper.database.CustomContentService;
import com.cn.bravetro.helper.database.FavoriteService;
import com.cn.bravetro.helper.model.ContentEntity;
import com.cn.bravetro.helper.model.KeyValue;
import com.cn.bravetro.helper.model.PluginInfo;
import com.cn.bravetro.helper.model.Size;
import com.cn.bravetro.helper.sound.SoundPlayer;
import com.cn.bravetro.helper.text.TextFormatter;
import com.cn.bravetro.helper.util.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

import net.simonvt.numberpicker.NumberPicker;
import net.sqlcipher.database.SQLiteDatabase;

public final class ReaderController {
	private ImageView soundIcon;
	private ListView listView;
	/**
	 * Number of pages in the current mode, set by the restore methods and refreshContent;
	 * loadCurrentContent clamps pageIndex against it and setPickerPage uses it as the picker
	 * maximum.
	 */
	int pageCount;
	private TextView contentView;
	/**
	 * Two renderings of the current entry; updateContentText shows annotatedText only while lock
	 * mode is on and the lock icon is not the open one, otherwise this one.
	 */
	private Spanned plainText;
	private CacheService pageStore;
	List<PluginInfo> exampleList;
	Activity activity;
	private RelativeLayout adContainer;
	ImageView lockButton;
	private ImageView favoriteIcon;
	private int labelLevel;
	private ImageView adIcon;
	private AppendService exampleDao;

	List<ContentEntity> searchResults;
	private PluginInfo currentExample;
	private Size currentFavorite;
	/**
	 * Set once countPageView has requested a banner, so the active-task condition on its own
	 * triggers at most one load.
	 */
	private boolean adShown;
	/**
	 * Zero-based current page; the picker and the page indicator show it plus one, so index 4 with
	 * 12 pages reads as 5/12.
	 */
	int pageIndex;
	private TextView pageNumberView;
	private Spanned annotatedText;
	/**
	 * Selects what loadCurrentContent shows: 0, 1, 2 and 4 render one entry into contentView, 3
	 * and 5 fill listView with appends of type 2 and 3, and 7 fills it with content rows.
	 */
	int readType = 0;
	private Fragment fragment;
	NumberPicker pagePicker;
	ContentEntity currentEntry;
	private String labelName;
	View pickerPanel;
	private Button pickerConfirmButton;
	ScrollView scrollView;
	FavoriteService favoriteDao;
	/**
	 * Drawable last chosen by updateLockIcon; updateContentText compares it with R.drawable.open
	 * to decide which rendering to show.
	 */
	int lockIconRes;
	private ImageView prevButton;
	private CustomContentService contentDao;
	SysData sysData;
	private ImageView nextButton;
	private ImageView pickerToggleButton;

	/**
	 * NumberPicker clamps setValue to its range, so the maximum is raised first; the shown value
	 * is the zero-based index plus one.
	 */
	private void setPickerPage(int pages, int current) {
		if (pagePicker != null) {
			pagePicker.setMaxValue(pages);
			pagePicker.invalidate();
			pagePicker.setValue(current + 1);
			pagePicker.setFocusable(true);
			pagePicker.setFocusableInTouchMode(true);
		}
	}

	private void updatePageIndicator() {
		if (pageNumberView != null) {
			String pageNumberText = "";
			switch (readType) {
			case 0:
			case 1:
			case 2:
			case 4:
				if (currentEntry == null)
					pageNumberView.setText("");
				else
					pageNumberText = pageIndex + 1 + "/" + pageCount;
				break;
			case 3:
			case 5:
				if (exampleList == null || exampleList.size() == 0)
					pageNumberView.setText("");
				else
					pageNumberText = pageIndex + 1 + "/" + pageCount;
				// falls through to the search result check
			case 7:
				if (searchResults == null || searchResults.size() == 0)
					pageNumberView.setText("");
				else
					pageNumberText = pageIndex + 1 + "/" + pageCount;
			default:
				break;
			}
			// This final setText overrides the empty-string calls above, so the indicator shows
			// the page text whenever any checked list or entry was present; for example in mode 3
			// a non-empty exampleList with pageIndex 0 and pageCount 4 shows 1/4 even when
			// searchResults is null.
			pageNumberView.setText(pageNumberText);
		}
	}

	final void updateContentText() {
		if (contentView != null) {
			// Lock mode 1 with the lock icon (test mode 1) shows the annotated text; any other
			// case shows the plain text.
			if (sysData.readerDataManager.getAppEntity().lockMode == 1
					&& lockIconRes != R.drawable.open) {
				contentView.setText(annotatedText);
			} else {
				contentView.setText(plainText);
			}
		}
	}

	/**
	 * True only when the app supports sound, the current entry has a non-empty title, and the
	 * sound file for that title exists with non-zero length; the title is lower-cased with the
	 * Chinese locale and trimmed, the same key playSound builds.
	 */
	private boolean canPlaySound() {
		boolean canPlay = false;
		if (sysData.readerDataManager.getAppEntity().soundSupport == 0) {
			Log.d("ReaderHelper", "this does not support sound.");
			return canPlay;
		}

		if (currentEntry == null || currentEntry.title.equals("")) {
			Log.d("ReaderHelper", "currentContentEntity is null");
			return canPlay;

		}
		String soundPath = sysData.readerDataManager.getSoundPath(currentEntry.title
				.toLowerCase(Locale.CHINA).trim());
		File audioFile = new File(soundPath);
		if (audioFile.exists() && audioFile.length() != 0L) {
			canPlay = true;
		} else
			Log.d("ReaderHelper", "sound file does not exists, path: "
					+ soundPath);

		return canPlay;
	}

	final void playSound() {
		// Rechecks playability before building the path, so a tap with no usable file only logs.
		if (canPlaySound()) {
			SoundPlayer.play(sysData.readerDataManager.getSoundPath(currentEntry.title
					.toLowerCase(Locale.CHINA).trim()));
		}
	}

	/**
	 * The icon follows test mode 1. lockIconRes is read later by updateContentText.
	 */
	private void updateLockIcon() {
		if (lockButton != null) {
			if (SysData.getTestMode() == 1) {
				lockIconRes = R.drawable.lock;
			} else
				lockIconRes = R.drawable.open;
			lockButton.setImageResource(lockIconRes);
		}
	}

	private void initData() {
		// Every restore method and initServices call this first, so sysData and the services are
		// set before any database access; each call replaces the previous service objects with new
		// ones on the app's database name.
		sysData = (SysData) activity.getApplication();
		contentDao = new CustomContentService(sysData.readerDataManager.getAppEntity().dbName,
				sysData.readerDataManager.getTestTableName());
		favoriteDao = new FavoriteService(sysData.readerDataManager.getAppEntity().dbName);
		exampleDao = new AppendService(sysData.readerDataManager.getAppEntity().dbName);
		pageStore = new CacheService();
	}

	private boolean isDataReady() {
		// Guards the save methods: a write happens only when the content database is open and
		// initData has created pageStore.
		return ((sysData.readerDataManager.getDatabase() != null) && (pageStore != null));
	}

	// 广告
	public final void showAd() {
		AdManager.loadBannerAd(activity, adContainer);
	}

	public final void setPickerValue(int value) {
		// Converts the zero-based index to the picker's one-based value.
		if (pagePicker != null)
			pagePicker.setValue(value + 1);
	}

	/**
	 * Any view may be null, and each use below checks for that. When a picker panel is given, it
	 * starts hidden and counts as a page view.
	 */
	public final void bindViews(int type, Fragment fragment,
			Activity activity, RelativeLayout adContainer,
			ScrollView contentScroll, TextView pageNumber,
			TextView contentText, ImageView lockToggle, ImageView prevButton,
			ImageView pickerToggle, View pickerView, NumberPicker page,
			Button pickerConfirm, ImageView nextButton, ImageView favoriteIcon,
			ImageView play, ImageView ad, ListView list) {
		this.readType = type;
		this.fragment = fragment;
		this.activity = activity;
		this.adContainer = adContainer;
		this.scrollView = contentScroll;
		this.pageNumberView = pageNumber;
		this.contentView = contentText;
		this.lockButton = lockToggle;
		this.prevButton = prevButton;
		this.pickerToggleButton = pickerToggle;
		this.pickerPanel = pickerView;
		this.pagePicker = page;
		this.pickerConfirmButton = pickerConfirm;
		this.nextButton = nextButton;
		this.favoriteIcon = favoriteIcon;
		this.soundIcon = play;
		this.adIcon = ad;
		if (contentView != null)
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
		this.listView = list;
		if (pickerPanel != null) {
			// countPageView reads activity and adContainer, so it has to stay after their
			// assignments above.
			countPageView();
			pickerPanel.setVisibility(View.GONE);
		}
	}

	public final void countPageView() {
		// Every page view bumps both SysData task counters; a banner load is requested whenever no
		// banner is shown, or once when tasks are active and none was requested yet.
		SysData.importTasks++;
		SysData.parseTasks++;
		if (((!adShown) && (SysData.hasActiveTasks())) || (!AdManager.isBannerShown())) {
			adShown = true;
			AdManager.loadBannerAd(activity, adContainer);
		}
	}

	/**
	 * Returns without changes when a fragment is set and is not visible. The content is
	 * reloaded here so the new text color and size apply to it.
	 */
	public final void applyViewSettings() {
		Log.d("ReaderHelper", "-----customerSetView---type is:" + readType);
		if (fragment != null && !fragment.isVisible())
			return;
		if (lockButton != null) {
			if (sysData.readerDataManager.getAppEntity().lockMode == 1) {
				lockButton.setVisibility(View.VISIBLE);
				updateLockIcon();
			} else {
				lockButton.setVisibility(View.GONE);
			}
		}
		if (adIcon != null) {
			SysData.isAdAllowed();
			adIcon.setVisibility(View.VISIBLE);
		}
		if (contentView != null) {
			contentView.setTextColor(SysData.getThemeTextColor());
			contentView.setTextSize(SysData.getFontSize());
		}
		if (listView != null)
			listView.setBackgroundColor(SysData.getThemeBackgroundColor());
		loadCurrentContent();
		if (scrollView != null)
			scrollView.setBackgroundColor(SysData.getThemeBackgroundColor());
	}

	public final void loadCurrentContent() {
		String append = "";
		switch (readType) {
		case 0:
		case 1:
		case 2:
		case 4:
			// Single-entry modes reset the scroll to the top and refresh the lock icon before the
			// entry is fetched, since updateContentText later reads lockIconRes.
			if (scrollView != null)
				scrollView.scrollTo(0, 0);
			updateLockIcon();
			// Clamps pageIndex into 0..pageCount-1; with pageCount 0 the first step gives -1 and
			// the second brings it back to 0.
			if (pageIndex >= pageCount)
				pageIndex = pageCount - 1;
			if (pageIndex < 0)
				pageIndex = 0;
			switch (readType) {
			case 0:
				currentEntry = contentDao.getContentAt(sysData.readerDataManager.getDatabase(),
						pageIndex);
				break;
			case 1:
				// Favorites hold a content id, so the entry is looked up by that id; no favorite
				// at this index leaves no entry.
				currentFavorite = favoriteDao.getFavorite(sysData.readerDataManager.getUserDatabase(),
						pageIndex);
				if (currentFavorite != null) {
					currentEntry = contentDao.getContentById(sysData.readerDataManager.getDatabase(),
							currentFavorite.contentId);
				} else
					currentEntry = null;
				break;
			case 2:
				// Mode 2 ignores pageIndex and shows the entry whose id comes from the launching
				// intent, defaulting to 1.
				int id = activity.getIntent().getIntExtra("id", 1);
				Log.d("ReaderHelper", "detail id is:" + id);
				currentEntry = contentDao.getContentById(sysData.readerDataManager.getDatabase(), id);
				break;
			case 4:
				currentEntry = contentDao.findContentByLabel(sysData.readerDataManager.getDatabase(), pageIndex, labelName, labelLevel);
				break;
			}

			// The example append is looked up by the entry title only when example mode is on and
			// an entry exists.
			if (sysData.readerDataManager.getAppEntity().exampleMode != 0 && exampleDao != null && currentEntry != null) {
				currentExample = exampleDao.findAppend(sysData.readerDataManager.getDatabase(), 1, currentEntry.title);
			} else {
				currentExample = null;
			}

			// With no entry, both renderings get the same fallback: empty text, or in favorites
			// mode the add-favorite help string.
			if (currentEntry == null) {
				switch (readType) {
				case 0:
				case 2:
				case 4:
					plainText = new SpannedString("");
					break;
				case 1:
					plainText = new SpannedString(
							activity.getString(R.string.add_favorite_help));
					break;
				}
				annotatedText = plainText;
			} else {

				if (currentExample == null) {
					append = "";
				} else {
					// The example value gets a green heading in front and is appended to both
					// renderings.
					append = AppendService.prefixLabelHtml(currentExample.value,
							"<font color='#225a1f'><big>中英例句：</big></font><br />");
				}

				// annotatedText uses the service's combined content text, whereas plainText below
				// is assembled piece by piece.
				annotatedText = TextFormatter.format(CustomContentService.buildContentText(currentEntry) + append,
						sysData.readerDataManager.getPicDir(), activity);

				int contentOrder = sysData.readerDataManager.getAppEntity().contentOrder;
				String entryText;
				if (currentEntry == null) {
					entryText = "";
				} else {
					String detailText;
					// An empty answer gives content, content2, answer and explanation; otherwise
					// only the headed answer and explanation are used.
					if (StringUtils.nullToEmpty(currentEntry.answer).equals("")) {
						detailText = ContentService.appendBreak(currentEntry.content)
								+ ContentService.appendBreak("" + currentEntry.content2)
								+ ContentService.appendBreak(currentEntry.answer)
								+ ContentService.prefixLabelHtml(currentEntry.explanation, "<big>解析：</big><br />");
					} else {
						detailText = ContentService.prefixLabelHtml(currentEntry.answer, "<big>答案：</big><br />")
								+ ContentService.prefixLabelHtml(currentEntry.explanation, "<big>解析：</big><br />");
					}
					// contentOrder 0 puts the header before the detail; any other value puts it
					// after.
					entryText = contentOrder == 0 ? ContentService.formatHeader(currentEntry) + detailText
							: detailText + ContentService.formatHeader(currentEntry);
				}

				// When appendMode is non-zero, appends of types 2 and 3 looked up by the entry's
				// label1 and label2 follow the example text.
				plainText = TextFormatter.format(new StringBuilder()
						.append(entryText).append(append)
						.append(sysData.readerDataManager.getAppEntity().appendMode == 0 ? ""
								: new StringBuilder().append(
										exampleDao.getAppendHtml(sysData.readerDataManager.getDatabase(), 2,
												currentEntry.label1)).append(
										exampleDao.getAppendHtml(sysData.readerDataManager.getDatabase(), 3,
												currentEntry.label2)).toString())
						.toString(), sysData.readerDataManager.getPicDir(), activity);
			}

			updatePageIndicator();
			updateContentText();
			// The sound icon is shown only when canPlaySound finds a playable file for the new
			// entry.
			if (soundIcon != null && canPlaySound()) {
				soundIcon.setVisibility(View.VISIBLE);
			} else if (soundIcon != null) {
				soundIcon.setVisibility(View.GONE);
			}

			// Sound mode 1 plays each newly loaded entry automatically.
			if (SysData.getSoundMode() == 1) {
				playSound();
			}
			break;
		case 3:
		case 5:
			if (listView != null) {
				// Mode 3 lists appends of type 2 and mode 5 type 3; pageIndex selects which page
				// of appends is fetched.
				int type = -1;
				if (readType == 3)
					type = 2;
				if (readType == 5)
					type = 3;
				exampleList = exampleDao.listAppends(sysData.readerDataManager.getDatabase(),
						pageIndex, type);
				// Each load installs a new adapter over the fetched list and scrolls back to the
				// top.
				ExampleAdapter adapter = new ExampleAdapter(
						activity, exampleList);
				listView.setAdapter(adapter);
				listView.scrollTo(0, 0);
				updatePageIndicator();
			}
			break;
		case 7:
			// Mode 7 fetches the page of content rows at pageIndex into searchResults, which the
			// page indicator then checks.
			if (listView != null) {
				searchResults = contentDao.listContents(sysData.readerDataManager.getDatabase(),
						pageIndex);
				ContentAdapter adapter = new ContentAdapter(
						activity, searchResults);
				listView.setAdapter(adapter);
				listView.scrollTo(0, 0);
				updatePageIndicator();
			}
		}
	}

	public final void restorePosition() {
		// Restores mode 0: the saved page is read, or 0 is stored when none exists, pageCount is
		// one page per content row, and the picker is synced.
		initData();
		KeyValue cachedPageNum = pageStore.getCache(sysData.readerDataManager.getUserDatabase(),
				"CURRENT_READ_PAGE_NUM");
		int initialPage = 0;
		if (cachedPageNum == null) {
			CacheService.setCurrentReadPageNum(sysData.readerDataManager.getUserDatabase(), 0);
		} else {
			initialPage = Integer.parseInt(cachedPageNum.value);
		}
		pageIndex = initialPage;
		pageCount = contentDao.getTotalContentNum(sysData.readerDataManager.getDatabase(), sysData.readerDataManager.getUserDatabase());
		setPickerPage(pageCount, pageIndex);
	}

	public final void restoreLabel1Position() {
		// Label1 pages hold 11 labels each. The distinct-label count is cached under
		// TOTAL_LABEL1_NUM after the first query, so later calls skip the query; with no open
		// database the count stays 0 and 0 is cached. Example: 23 labels give (23 + 10) / 11 = 3
		// pages.
		initData();
		KeyValue cachedPageNum = pageStore.getCache(sysData.readerDataManager.getUserDatabase(),
				"CURRENT_LABEL1_PAGE_NUM");
		int initialPage = 0;
		if (cachedPageNum == null) {
			CacheService.setCurrentLabel1PageNum(sysData.readerDataManager.getUserDatabase(), 0);
		} else {
			initialPage = Integer.parseInt(cachedPageNum.value);
		}
		pageIndex = initialPage;
		int labelCount = 0;
		SQLiteDatabase contentDb = sysData.readerDataManager.getDatabase();
		SQLiteDatabase userDb = sysData.readerDataManager.getUserDatabase();
		KeyValue cachedTotal = CacheService.getCache(userDb, "TOTAL_LABEL1_NUM");
		if (cachedTotal == null) {
			if (contentDb != null) {
				String sql = "select count(*) num from (select label1 from " + contentDao.getTableName() + " group by label1) t";
				Log.d("BaseContentService", sql);
				Cursor cursor = contentDb.rawQuery(sql, null);
				if (cursor.moveToNext()) {
					labelCount = cursor.getInt(cursor.getColumnIndex("num"));
				}
				cursor.close();
			}
			CacheService.putCache(userDb, "TOTAL_LABEL1_NUM", String.valueOf(labelCount));
		} else {
			labelCount = Integer.parseInt(cachedTotal.value.trim());
		}
		pageCount = (labelCount + 11 - 1) / 11;
	}

	public final void restoreLabel2Position() {
		// Works like the label1 version with label2 and its own page and total keys; 11 labels
		// give (11 + 10) / 11 = 1 page and 0 labels give 0 pages.
		initData();
		KeyValue cachedPageNum = pageStore.getCache(sysData.readerDataManager.getUserDatabase(),
				"CURRENT_LABEL2_PAGE_NUM");
		int startPage = 0;
		if (cachedPageNum == null) {
			CacheService.setCurrentLabel2PageNum(sysData.readerDataManager.getUserDatabase(), 0);
		} else {
			startPage = Integer.parseInt(cachedPageNum.value);
		}
		pageIndex = startPage;
		int labelCount = 0;
		SQLiteDatabase contentDb = sysData.readerDataManager.getDatabase();
		SQLiteDatabase userDb = sysData.readerDataManager.getUserDatabase();
		KeyValue cachedTotal = CacheService.getCache(userDb, "TOTAL_LABEL2_NUM");
		if (cachedTotal == null) {
			if (contentDb != null) {
				String sql = "select count(*) num from (select label2 from " + contentDao.getTableName() + " group by label2) t";
				Log.d("BaseContentService", sql);
				Cursor cursor = contentDb.rawQuery(sql, null);
				if (cursor.moveToNext()) {
					labelCount = cursor.getInt(cursor.getColumnIndex("num"));
				}
				cursor.close();
			}
			CacheService.putCache(userDb, "TOTAL_LABEL2_NUM", String.valueOf(labelCount));
		} else {
			labelCount = Integer.parseInt(cachedTotal.value.trim());
		}
		pageCount = (labelCount + 11 - 1) / 11;
	}

	public final void restoreTitlePosition() {
		// Title pages also hold 11 rows, counted from the content table each time without caching;
		// 100 rows give (100 + 10) / 11 = 10 pages.
		initData();
		KeyValue cachedPageNum = pageStore.getCache(sysData.readerDataManager.getUserDatabase(),
				"CURRENT_TITLE_PAGE_NUM");
		int startPage = 0;
		if (cachedPageNum == null) {
			CacheService.setCurrentTitlePageNum(sysData.readerDataManager.getUserDatabase(), 0);
		} else {
			startPage = Integer.parseInt(cachedPageNum.value);
		}
		pageIndex = startPage;
		int totalRows = contentDao.getTotalContentNum(sysData.readerDataManager.getDatabase(),
				sysData.readerDataManager.getUserDatabase());
		pageCount = (totalRows + 11 - 1) / 11;
	}

	public final void bindListeners() {
		// Needs sysData, so it must follow initData; each listener gets this controller and works
		// on its fields directly, with the lock listener attached only when lockMode is non-zero
		// and the play listener only when soundSupport is 1.
		if (sysData.readerDataManager.getAppEntity().lockMode != 0 && lockButton != null) {
			updateLockIcon();
			lockButton.setOnClickListener(new LockToggleListener(
					this));
		}
		if (prevButton != null)
			prevButton.setOnClickListener(new PrevPageClickListener(
					this));
		if (pickerToggleButton != null)
			pickerToggleButton
					.setOnClickListener(new PickerToggleClickListener(
							this));
		if (pickerConfirmButton != null)
			pickerConfirmButton
					.setOnClickListener(new PickerConfirmClickListener(
							this));
		if (nextButton != null)
			nextButton.setOnClickListener(new NextPageListener(
					this));
		if (favoriteIcon != null) {
			favoriteIcon.setOnClickListener(new FavoriteToggleListener(this));
		}
		if (soundIcon != null && sysData.readerDataManager.getAppEntity().soundSupport == 1)
			soundIcon.setOnClickListener(new PlayClickListener(
					this));
		if (adIcon != null)
			AdManager.setupWallView(
					SysData.isAdAllowed(), adIcon, activity);
		if (listView != null)
			listView.setOnItemClickListener(new ListItemClickListener(
					this, activity));
	}

	public final void saveCurrentPage() {
		// Stores pageIndex under the mode-0 key so restorePosition reopens the same page; skipped
		// while data isn't ready.
		if (isDataReady())
			CacheService.setCurrentReadPageNum(sysData.readerDataManager.getUserDatabase(),
					pageIndex);
	}

	public final void saveLabel1Page() {
		if (isDataReady() && (sysData.readerDataManager.getDatabase() != null) && (pageStore != null))
			CacheService.setCurrentLabel1PageNum(sysData.readerDataManager.getUserDatabase(),
					pageIndex);
	}

	public final void saveLabel2Page() {
		if ((isDataReady()) && (sysData.readerDataManager.getDatabase() != null)
				&& (pageStore != null))
			CacheService.setCurrentLabel2PageNum(sysData.readerDataManager.getUserDatabase(),
					pageIndex);
	}

	public final void saveTitlePage() {
		if ((isDataReady()) && (sysData.readerDataManager.getDatabase() != null) && (pageStore != null))
			CacheService.setCurrentTitlePageNum(sysData.readerDataManager.getUserDatabase(),
					pageIndex);
	}

	public final void restoreFavoritePosition() {
		// Favorites mode reads its own saved page and counts pages from the user database, one
		// favorite per page.
		initData();
		KeyValue currentFavoriteValue = pageStore.getCache(sysData.readerDataManager.getUserDatabase(),
				"CURRENT_FAVORITE_PAGE_NUM");
		int favoritePageIndex = 0;
		if (currentFavoriteValue == null)
			CacheService.setCurrentFavoritePageNum(sysData.readerDataManager.getUserDatabase(),
					favoritePageIndex);
		else
			favoritePageIndex = Integer.parseInt(currentFavoriteValue.value);
		pageIndex = favoritePageIndex;
		pageCount = favoriteDao.countRows(sysData.readerDataManager.getUserDatabase());
		setPickerPage(pageCount, pageIndex);
	}

	public final void refreshContent() {
		// Sets pageCount from the favorite rows before reloading, so loadCurrentContent clamps an
		// index past a removed favorite; only logs when initData has not run yet.
		Log.d("ReaderHelper", "-----refreshContent");

		if (sysData == null) {
			Log.d("ReaderHelper", "readerPath is null");
		} else {

			pageCount = favoriteDao.countRows(sysData.readerDataManager.getUserDatabase());
			loadCurrentContent();
		}

	}

	public final void saveFavoritePage() {
		if (isDataReady())
			CacheService.setCurrentFavoritePageNum(
					sysData.readerDataManager.getUserDatabase(), pageIndex);
	}

	public final void initServices() {
		// For callers that need the services and sysData without restoring a page.
		initData();
	}

	public final void restoreLabelPosition() {
		// Mode 4 takes the label name and level (default 1) from the intent; the saved page is
		// keyed per label, with level 2 using the label2 key, and pageCount comes from the
		// intent's num string.
		initData();
		labelName = activity.getIntent().getStringExtra("label");
		labelLevel = activity.getIntent().getIntExtra("level",
				1);
		String levelOneKey = labelLevel == 1 ? CacheService.label1PageKey(labelName) : "";
		KeyValue cachedPageNum = pageStore.getCache(sysData.readerDataManager.getUserDatabase(),
				labelLevel == 2 ? CacheService.label2PageKey(labelName) : levelOneKey);
		int lastReadPage = 0;
		if (cachedPageNum == null) {
			CacheService.setReadPageNum(sysData.readerDataManager.getUserDatabase(),
					labelName, lastReadPage, labelLevel);
		} else {
			lastReadPage = Integer.parseInt(cachedPageNum.value);
		}
		pageIndex = lastReadPage;
		pageCount = Integer.parseInt(activity.getIntent()
				.getStringExtra("num"));
		setPickerPage(pageCount, pageIndex);
	}

	public final void saveLabelPosition() {
		// Writes with the same label name and level so restoreLabelPosition finds the page again.
		if (isDataReady())
			CacheService.setReadPageNum(sysData.readerDataManager.getUserDatabase(), labelName,
					pageIndex, labelLevel);
	}
}
