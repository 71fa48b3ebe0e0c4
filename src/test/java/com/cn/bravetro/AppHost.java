package com.cn.bravetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.bravetro.cet4.SplashActivity;
import com.cn.bravetro.helper.app.SysData;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of a run under Robolectric: a device with a mounted card, playable sound files,
 * and a back stack that starts each activity the app opens and drops each one it finishes.
 */
public final class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The sound files handed to a MediaPlayer, in order. */
    public final List<DataSource> played = new ArrayList<>();
    /** Intents for other apps (share, browser): nothing here starts them. */
    public final List<Intent> outside = new ArrayList<>();

    /** A device with a mounted card with freeMb megabytes free (4 KB blocks). */
    public AppHost(int freeMb) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), freeMb * 256 + 256, freeMb * 256, freeMb * 256);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    public AppHost() {
        this(200);
    }

    /** Starts the app as the launcher does; returns its first screen. */
    public Activity startLauncher() {
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return settle();
    }

    /** Starts the app as the launcher does and follows it to the screen it lands on. */
    public Activity launch() {
        startLauncher();
        runUntil(() -> !(current() instanceof SplashActivity), 15000);
        // A moment for the screen it lands on to be laid out and drawn.
        return runUntil(() -> false, 200);
    }

    /** Whether the book's sound of word was handed to a MediaPlayer. */
    public boolean played(String word) {
        SysData sysData = (SysData) RuntimeEnvironment.getApplication();
        return played.contains(DataSource.toDataSource(sysData.readerDataManager.getSoundPath(word)));
    }

    /** The screen on top, or null once the app has closed its last one. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Lets the app's threads and the main looper run, its clock keeping pace with real time, until
     * done holds or timeoutMs pass.
     */
    public Activity runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        settle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
        }
        return current();
    }

    /** Clicks a view of the current screen and follows what it opens or closes. */
    public Activity click(int id) {
        current().findViewById(id).performClick();
        return settle();
    }

    public Activity back() {
        current().onBackPressed();
        return settle();
    }

    /** Runs the main looper, starts what was started and drops what finished, until nothing is left. */
    public Activity settle() {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() == null) {
                    outside.add(next);
                } else {
                    start(next);
                }
                continue;
            }
            if (!dropFinished()) {
                return current();
            }
        }
    }

    private void start(Intent intent) {
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null) {
            below.stop();
        }
    }

    private boolean dropFinished() {
        boolean dropped = false;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                boolean top = c == stack.peek();
                it.remove();
                if (top) {
                    c.pause();
                    if (stack.peek() != null) {
                        stack.peek().restart().resume();
                    }
                }
                c.stop().destroy();
                dropped = true;
            }
        }
        return dropped;
    }

    /** The text of every shown TextView (buttons too) of the current screen, in layout order. */
    public List<String> visibleText() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
