/*
 * Drives the launcher splash through first-time setup and a later restart. The first test checks
 * that setup installs the book database and sounds, stores default settings and sends one shortcut
 * broadcast. It then checks that a second start keeps the user's page and favourite, rewrites
 * nothing and sends no further shortcut. The second test builds the host so that storage is too
 * short and checks that the splash stays, reports it, and only then lets back close it.
 */
package com.cn.bravetro.cet4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cn.bravetro.AppHost;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.reader.activity.ReaderActivity;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Counts, among all broadcasts the application has sent so far, those with the launcher's
     * install-shortcut action; the tests compare it to 1 to show the shortcut is requested exactly
     * once.
     */
    private static long shortcuts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
    }

    /**
     * Reads one stored value from the caches table of the user database; the result is
     * dereferenced, so the key must already exist.
     */
    private static String setting(SQLiteDatabase userDb, String key) {
        return CacheService.getCache(userDb, key).value;
    }

    /**
     * Sends a full key press, down then up, the same sequence a real back button gives.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void installsTheBookOnceAndOpensTheMainScreen() {
        AppHost host = new AppHost();
        Activity splash = host.startLauncher();
        // Back while setup is still running is swallowed: the splash does not finish.
        pressBack(splash);
        assertFalse(splash.isFinishing());
        // Polls until the foreground activity is no longer the splash, allowing up to 10000 ms for
        // install and ads, and returns that activity.
        Activity main = host.runUntil(() -> !(host.current() instanceof SplashActivity), 10000);
        assertTrue(main instanceof ReaderActivity);
        assertEquals(splash.getString(R.string.app_name),
                ((TextView) splash.findViewById(R.id.reader_splash_app_name)).getText().toString());

        SysData sysData = (SysData) main.getApplication();
        // The installed database must be larger than 3096 bytes, the same limit at or below which
        // SetupManager installs again.
        assertTrue(new File(sysData.readerDataManager.getDbFilePath()).length() > 3096);
        assertTrue(new File(sysData.readerDataManager.getSoundPath("abandon")).exists());
        SQLiteDatabase userDb = sysData.readerDataManager.getUserDatabase();
        // First-run defaults written by setup: font size 20, 10 points, sound mode 1, night and
        // test mode off.
        assertEquals("20", setting(userDb, "SETTING_FONT_SIZE"));
        assertEquals("10", setting(userDb, "USER_POINTS"));
        assertEquals("1", setting(userDb, "SETTING_SOUND_MODE"));
        assertEquals("0", setting(userDb, "SETTING_NIGHT_MODE"));
        assertEquals("0", setting(userDb, "SETTING_TEST_MODE"));
        assertEquals(1, shortcuts());

        // What the user stored survives a second start, which installs nothing again.
        main.findViewById(com.cn.bravetro.helper.R.id.reader_favorite).performClick();
        main.findViewById(com.cn.bravetro.helper.R.id.reader_next).performClick();
        // Remember the database's modification time so the restart can show the file was not
        // copied again.
        long installed = new File(sysData.readerDataManager.getDbFilePath()).lastModified();
        host.back();
        splash = host.startLauncher();
        // A tap once init is done goes on at once, before the ads are over.
        host.runUntil(() -> ((TextView) host.current().findViewById(R.id.reader_splash_app_name)).length() > 0, 5000);
        // Tapping the splash root opens the reader as soon as the app name is filled in.
        main = host.click(R.id.reader_splash_rl);
        assertTrue(main instanceof ReaderActivity);
        // Page 2 of 40 is the page the reader was left on after the next click above.
        assertEquals("2/40", ((TextView) main.findViewById(com.cn.bravetro.helper.R.id.reader_page)).getText().toString());
        assertEquals(installed, new File(sysData.readerDataManager.getDbFilePath()).lastModified());
        // The favourite added on page 1 is still the only row in the book's favourite table.
        assertEquals(1, new com.cn.bravetro.helper.database.FavoriteService("edu_9999").countRows(userDb));
        assertEquals(1, shortcuts());
    }

    @Test
    public void staysOnTheSplashWhenStorageIsShort() {
        // This host makes the storage check fail, so setup never starts.
        AppHost host = new AppHost(20);
        Activity splash = host.startLauncher();
        // A condition that is never true just lets 1500 ms of queued work run.
        host.runUntil(() -> false, 1500);
        assertTrue(host.current() == splash);
        String notEnough = splash.getString(R.string.not_enough_storage);
        assertEquals(notEnough, ShadowToast.getTextOfLatestToast());
        assertEquals(notEnough, ((TextView) splash.findViewById(R.id.reader_splash_info)).getText().toString());
        // No activity was launched from the splash.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pressBack(splash);
        // Unlike during setup, back now closes the splash.
        assertTrue(splash.isFinishing());
    }
}
