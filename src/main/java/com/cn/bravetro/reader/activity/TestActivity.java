/*
 * Runs one 20-question test for the test held in sysData.appConfig. onCreate loads the test's
 * stored answer rows from the user database, fetches the matching quiz entries and restores the
 * saved question index. onResume binds the views, picks answering or review mode from
 * appConfig.status, attaches listeners and calls refreshView, which draws the entry at
 * currentIndex. onDestroy saves currentIndex for the next visit, and package-private fields such
 * as currentIndex, entries, the choice buttons and the timer are shared with the listener classes
 * built with this activity.
 */
package com.cn.bravetro.reader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdManager;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.QuizService;
import com.cn.bravetro.helper.database.TestQuestionService;
import com.cn.bravetro.helper.database.TestService;
import com.cn.bravetro.helper.text.TextFormatter;
import com.cn.bravetro.helper.model.Item;
import com.cn.bravetro.helper.model.KeyValue;
import com.cn.bravetro.helper.model.SplashConfig;

import java.io.File;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 测试答题界面
 */
public class TestActivity extends Activity {

	/**
	 * The application object; its appConfig describes the current test (id, type, status, score,
	 * elapsed time) and decides what is loaded and which mode is shown.
	 */
	SysData sysData;

	/**
	 * The test's stored answer rows; refreshView reads these and entries at the same currentIndex.
	 */
	private List<Item> questions;

    private ScrollView scrollView;

	/**
	 * Quiz entries fetched for the question ids in questions, filtered by the test's type.
	 */
	List<SplashConfig> entries;

	SplashConfig currentEntry;

	private ImageView leftView;
	private ImageView rightView;
    TextView contentView;

    ImageView lockView;

	int lockIconRes = R.drawable.open;
	/**
	 * Zero-based position in entries and questions; the page counter shows it as currentIndex + 1.
	 */
	int currentIndex = 0;
    /**
     * onCreate overwrites this with 20 before any view shows it.
     */
    int pageCount = 1000;
    private TextView pageIndexView;

	private RadioGroup choiceGroup;

	RadioButton choiceA;
	RadioButton choiceB;
	RadioButton choiceC;
	RadioButton choiceD;

    private Button soundButton;

	ProgressDialog progressDialog;

	Button submitButton;
    Chronometer timer;
	private TextView scoreView;

    boolean adShown = false;

    private QuizService quizEntryStore;
    TestService testService;
    TestQuestionService questionService;
    private CacheService readPageStore;

	@SuppressLint("HandlerLeak")
	Handler handler = new TestHandler(this);

	Spanned questionText;
	Spanned answerText;
	/**
	 * Returns null only when questions was never loaded; an index outside the list throws
	 * IndexOutOfBoundsException.
	 */
	final Item getQuestion(int index) {
        return questions == null ? null : questions.get(index);
    }

	private SplashConfig getCurrentEntry(){
		// An out-of-range currentIndex throws; refreshView calls this only after its size check.
		return entries == null ? null : entries.get(this.currentIndex);
	}

	/**
	 * Clears the radio selection first so a choice from the previous question never carries over.
	 * It then sets the counter (index 0 shows "1/20"), scrolls to the top and draws the entry at
	 * currentIndex. Nothing more happens if entries is null, empty or shorter than currentIndex +
	 * 1.
	 */
	final void refreshView() {
		this.choiceGroup.clearCheck();
        pageIndexView.setText((currentIndex +1) + "/" + pageCount);
		scrollView.scrollTo(0, 0);

		if (entries != null && entries.size() > 0 && entries.size() > this.currentIndex) {
			SplashConfig entry = entries.get(this.currentIndex);

			if (entry != null) {
				// Outside status 2, a saved readable answer from "A" to "D" re-checks the matching
				// button; any other value leaves all four unchecked.
				if (this.sysData.appConfig.status != 2) {
					String answer = this.getQuestion(this.currentIndex).userAnswerReadable;
					if (answer.equals(getChoiceLabels()[0])) {
						this.choiceA.setChecked(true);
					}
					if (answer.equals(getChoiceLabels()[1])) {
						this.choiceB.setChecked(true);
					}
					if (answer.equals(getChoiceLabels()[2])) {
						this.choiceC.setChecked(true);
					}
					if (answer.equals(getChoiceLabels()[3])) {
						this.choiceD.setChecked(true);
					}
				}


                // hasSoundFile reads currentEntry, so it is set here for the question now shown.
                this.currentEntry = getCurrentEntry();

                //题目文字内容
				questionText = TextFormatter.format(QuizService.buildQuizHtml(getCurrentEntry(), this.sysData.appConfig.type != 4), this.sysData.readerDataManager.getPicDir(), this);
                // The answer view is the same question HTML followed by the entry's answer label
                // and the user's readable answer.
                answerText = TextFormatter.format(QuizService.buildQuizHtml(getCurrentEntry(), this.sysData.appConfig.type != 4)
                        + QuizService.prefixLabelHtml(this.currentEntry.answer, "")
                        + "" + this.getQuestion(this.currentIndex).userAnswerReadable
                        , this.sysData.readerDataManager.getPicDir(), this);

                if (this.sysData.appConfig.status == 2) {//状态为2时显示答案
                    contentView.setText(answerText);
                } else {
                    contentView.setText(questionText);
                }
                contentView.setMovementMethod(LinkMovementMethod.getInstance());

			}
		}

	}

	/**
	 * Returns a new array on each call; positions 0 to 3 pair with choiceA to choiceD in
	 * refreshView.
	 */
	static String[] getChoiceLabels() {
		return new String[]{"A", "B", "C", "D"};
	}

	/**
	 * Reads entries directly, so entries must be loaded and currentIndex must be within range.
	 */
	static String getCurrentAnswer(TestActivity activity) {
		return activity.entries.get(activity.currentIndex).answer;
	}

	// 检查当前题目的语音文件是否存在
	static boolean hasSoundFile(TestActivity activity) {
		// Stays false unless sound is supported, the current entry has a non-empty title, and the
		// file for that title (lowercased, trimmed) exists with non-zero length.
		boolean exists = false;
		if (activity.sysData.readerDataManager.getAppEntity().soundSupport == 0) {
			Log.d("TestActivity", "this does not support sound.");
		} else if (activity.currentEntry != null && !activity.currentEntry.title.equals("")) {
			String path = activity.sysData.readerDataManager.getSoundPath(activity.currentEntry.title.toLowerCase(Locale.CHINA).trim());
			File file = new File(path);
			if (file.exists() && file.length() != 0L) {
				exists = true;
			} else {
				Log.d("TestActivity", "sound file does not exists, path: " + path);
			}
		} else {
			Log.d("TestActivity", "currentQuizEntity is null");
		}
		return exists;
	}

	// 计数并显示广告
	static void showAd(TestActivity activity) {
		// Both shared counters go up on every call, whether or not a banner loads.
		SysData.importTasks++;
		SysData.parseTasks++;
		// Loads a banner the first time for this activity, and again whenever AdManager reports
		// that no banner is shown.
		if (!activity.adShown || !AdManager.isBannerShown()) {
			activity.adShown = true;
			AdManager.loadBannerAd(activity, (RelativeLayout) activity.findViewById(R.id.test_adcontainer2));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("TestActivity", "onCreate");

		this.setContentView(R.layout.reader_test);
		this.sysData = (SysData) this.getApplication();
        // The services are built before the two init calls below, because those calls query
        // through them.
        this.testService = new TestService(this.sysData.readerDataManager.getAppEntity().dbName);
        this.questionService= new TestQuestionService(this.sysData.readerDataManager.getAppEntity().dbName);
        this.quizEntryStore = new QuizService(this.sysData.readerDataManager.getAppEntity().dbName);

		//初始化问题清单
		Log.d("TestActivity", "initQuestionList");
		Log.d("TestActivity", "initQuestionByAppendQuestion");
		// Must run before initTestQuizList, which builds its id list from these rows; in the
		// reverse order the quiz query would get only "0".
		this.initQuestionByTestQuestion();

		//初始化模拟题库
		this.initTestQuizList();

        this.readPageStore = new CacheService();
        //读取上次的答题页码，没有记录时从0开始
        SQLiteDatabase userDb = this.sysData.readerDataManager.getUserDatabase();
        String testId = this.sysData.appConfig.id;
        // The key is the test id followed by "TEST_READ_PAGE_NUM", so each test keeps its own
        // saved page.
        KeyValue pageEntry = CacheService.getCache(userDb, testId + "TEST_READ_PAGE_NUM");
        int pageNum;
        if (pageEntry == null) {
            // With no record, 0 is written now so the key exists on later visits.
            CacheService.setTestReadPageNum(userDb, testId, 0);
            pageNum = 0;
        } else {
            // Throws NumberFormatException if the cached value is not an integer.
            pageNum = Integer.parseInt(pageEntry.value);
        }
        this.currentIndex = pageNum;
        // Set after the page is restored; refreshView shows it as the counter's total.
        this.pageCount = 20;//Test过程一共20道题
   }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TestActivity", "onDestroy");

        //阅读页码数据持久化
        if (this.sysData.readerDataManager.getDatabase() != null && this.readPageStore != null) {
            // Saves currentIndex under the same per-test key that onCreate reads, so reopening the
            // test resumes at this question.
            CacheService.setTestReadPageNum(this.sysData.readerDataManager.getUserDatabase(), this.sysData.appConfig.id, this.currentIndex);
        }
    }

	@Override
	public void onPause() {
		super.onPause();
		Log.d("TestActivity", "onPause");
		if (this.progressDialog != null) {
			// Dismissed here so the dialog is not left showing while the activity is paused.
			this.progressDialog.dismiss();
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Log.d("TestActivity", "onRestart");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("TestActivity", "onResume");

		//单选按钮组
		this.choiceGroup = (RadioGroup) this.findViewById(R.id.test_choices);
		
		//单选按钮ABCD
		this.choiceA = (RadioButton) this.findViewById(R.id.test_choice_a);
		this.choiceB = (RadioButton) this.findViewById(R.id.test_choice_b);
		this.choiceC = (RadioButton) this.findViewById(R.id.test_choice_c);
		this.choiceD = (RadioButton) this.findViewById(R.id.test_choice_d);

		//用时
		this.timer = (Chronometer)findViewById(R.id.test_time_ch);
		this.timer.setFormat("");

        //总分
        this.scoreView = (TextView) this.findViewById(R.id.test_score);

        //题目及答案框
        this.scrollView = (ScrollView) this.findViewById(R.id.test_scroll);

        //播放控制按钮
        this.soundButton = (Button) this.findViewById(R.id.test_play_sound_btn);

        //提交按钮
        this.submitButton = (Button) this.findViewById(R.id.test_submit_btn);

		//向左、向右图片
		this.leftView = (ImageView) this.findViewById(R.id.test_left);
		this.rightView = (ImageView) this.findViewById(R.id.test_right);

		//锁定挂锁
		this.lockView = (ImageView) this.findViewById(R.id.test_open_lock);

		//题目及答案区
        this.contentView = (TextView) this.findViewById(R.id.test_context);
        this.pageIndexView = (TextView) this.findViewById(R.id.test_pages);

        //支持语音且题型为4时才显示播放按钮
        if (this.sysData.readerDataManager.getAppEntity().soundSupport == 0 || this.sysData.appConfig.type != 4) {
            this.soundButton.setVisibility(View.GONE);
        }  else {
            this.soundButton.setVisibility(View.VISIBLE);
        }

        // Status 2 is review mode: submit, choices and lock are hidden, the timer is stopped and
        // shows the stored elapsed time, and the score is shown. The view also starts at the first
        // question whatever page was restored.
        if (this.sysData.appConfig.status == 2) {
            Log.d("TestActivity", "");
            this.submitButton.setVisibility(View.GONE);
            this.choiceGroup.setVisibility(View.GONE);     //单选按钮组
            this.lockView.setVisibility(View.GONE);
            this.timer.stop();
            this.timer.setVisibility(View.VISIBLE);
            this.timer.setText(this.sysData.appConfig.timeReadable); //考试用时
            this.scoreView.setVisibility(View.VISIBLE);
            this.scoreView.setText(this.sysData.appConfig.score + "");
            this.currentIndex = 0;
        } else {
            Log.d("TestActivity", "");
            // In answering mode the choices are shown and the timer starts; submit and lock stay
            // hidden in this branch too.
            this.submitButton.setVisibility(View.GONE);
            this.choiceGroup.setVisibility(View.VISIBLE);     //单选按钮组
            this.lockView.setVisibility(View.GONE);
            this.scoreView.setVisibility(View.GONE);
            this.timer.start();
        }

        if (this.scrollView == null) {
            Log.d("TestActivity", "scrollView == null");
        } else {
            // Theme colors and font size are applied only when the scroll view was found.
            this.scrollView.setBackgroundColor(SysData.getThemeBackgroundColor());
            this.contentView.setTextColor(SysData.getThemeTextColor());
            this.contentView.setTextSize(SysData.getFontSize());
        }
		
		// New listener objects are attached on every resume and replace the previous ones.
		this.choiceGroup.setOnCheckedChangeListener(new TestChoiceListener(this));
		
		if (this.sysData.appConfig.status != 2) {
			// Submit gets a listener only outside review mode.
			this.submitButton.setOnClickListener(new TestSubmitListener(this));
		}

		this.lockView.setOnClickListener(new TestLockListener(this));

		//播放语音答案
        this.soundButton.setOnClickListener(new TestSoundListener(this));

        //向左
		this.leftView.setOnClickListener(new TestPreviousListener(this));
		
		//向右
		this.rightView.setOnClickListener(new TestNextListener(this));

		// Called last because it needs the views bound above and the mode chosen above.
		this.refreshView();

	}


	/**
	 * Builds the id list from questions and ends it with 0 so there is no trailing comma. Ids 3
	 * and 7 give "3,7,0", and a null or empty list gives "0". The test's type is passed along with
	 * the list.
	 */
	void initTestQuizList() {
        //读取数据库中的题库
        SQLiteDatabase db = this.sysData.readerDataManager.getDatabase();
        String quizIds;
        if (this.questions == null) {
            quizIds = "0";
        } else {
            quizIds = "";
            for (Item q:this.questions) {
                quizIds += q.questionId + ",";
            }
            quizIds += "0";
        }

        this.entries = this.quizEntryStore.listQuizzes(db, this.sysData.appConfig.type, quizIds);
    }

	@Override
	public void onStart() {
		super.onStart();
		Log.d("TestActivity", "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("TestActivity", "onStop");
	}
	
	private void initQuestionByTestQuestion() {
        // queryQuestions returns null for a null user database, which leaves questions null, so
        // initTestQuizList falls back to "0".
        this.questions = this.questionService.queryQuestions(this.sysData.readerDataManager.getUserDatabase(), this.sysData.appConfig.id);
    }

}
