/*
 * Walks the menu screen that ReaderActivity opens and checks where each button leads. The opens
 * helper clicks a button, checks the class of the activity it starts and, for reader modes, its
 * type extra, then goes back and requires the menu to be on top again, so calls can follow one
 * another. Share and website clicks leave the app and are read from host.outside in order. The
 * loop then sets each of the three main-screen choices and launches again.
 */
package com.cn.bravetro.helper.community.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cn.bravetro.AppHost;
import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.DefaultConfig;
import com.cn.bravetro.reader.activity.CircleViewMainActivity;
import com.cn.bravetro.reader.activity.FeedbackActivity;
import com.cn.bravetro.reader.activity.NineBoxMainActivity;
import com.cn.bravetro.reader.activity.ReaderActivity;
import com.cn.bravetro.reader.activity.TestListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final AppHost host = new AppHost();

    /** Clicks a menu button and checks the screen it opens, then goes back to the menu. */
    private void opens(int button, Class<? extends Activity> screen, int readType) {
        Activity menu = host.current();
        Activity opened = host.click(button);
        assertEquals(screen, opened.getClass());
        // A negative readType skips the extra check, for screens that are not reader modes.
        if (readType >= 0) {
            // A missing type extra reads as 0, the same value the plain reading mode expects.
            assertEquals(readType, opened.getIntent().getIntExtra("type", 0));
        }
        host.back();
        assertTrue(host.current() == menu);
    }

    @Test
    public void menuOpensEveryScreenFromEachMainScreen() {
        Activity reader = host.launch();
        StartActivity menu = (StartActivity) host.click(R.id.reader_start);
        opens(R.id.start_read, ReaderActivity.class, 0);
        opens(R.id.start_favorite, ReaderActivity.class, 1);
        opens(R.id.start_label1, ReaderActivity.class, 3);
        opens(R.id.start_label2, ReaderActivity.class, 5);
        opens(R.id.start_titles, ReaderActivity.class, 7);
        opens(R.id.start_tests, TestListActivity.class, -1);
        opens(R.id.start_feedback, FeedbackActivity.class, -1);

        host.click(R.id.start_share);
        // Intents sent outside the app are recorded in order: the share chooser first, the website
        // view second.
        Intent chooser = host.outside.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, whose text must begin with the app name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(menu.getString(R.string.app_name)));
        host.click(R.id.start_website);
        assertEquals(Intent.ACTION_VIEW, host.outside.get(1).getAction());
        assertEquals("http://www.acmesoft.example", host.outside.get(1).getDataString());
        host.click(R.id.start_about);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Offer wall"));
        host.click(R.id.start_back);
        // The menu's back button returns to the reader it came from.
        assertTrue(host.current() == reader);
        host.back();

        Class<?>[] mainScreens = {CircleViewMainActivity.class, NineBoxMainActivity.class, StartActivity.class};
        // Flag values 1 to 3 pick the main screen; the array is zero-based, so flag 1 expects
        // CircleViewMainActivity at index 0.
        for (int flag = 1; flag <= 3; flag++) {
            DefaultConfig.defaultMainScreen = flag;
            assertEquals(mainScreens[flag - 1], host.launch().getClass());
            opens(R.id.start_read, ReaderActivity.class, 0);
            opens(R.id.start_tests, TestListActivity.class, -1);
            // Close this main screen before the next launch.
            host.click(R.id.start_back);
        }
    }
}
