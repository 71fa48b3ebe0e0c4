/*
 * Entry activity that sets the splash layout, turns ads off through the shared SysData flag, then
 * creates one SplashInitializer and starts it. A tap on the root layout and a return through
 * onRestart both ask that initializer to move on to the chosen screen. Back and Home are swallowed
 * whenever the storage check passes. Leaving the activity releases the ad objects that AdManager
 * keeps statically.
 */
package com.cn.bravetro.cet4;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.cn.bravetro.helper.ad.AdManager;
import com.cn.bravetro.helper.app.DefaultConfig;
import com.cn.bravetro.helper.app.SplashInitializer;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.community.aty.StartActivity;
import com.cn.bravetro.reader.activity.CircleViewMainActivity;
import com.cn.bravetro.reader.activity.NineBoxMainActivity;
import com.cn.bravetro.reader.activity.ReaderActivity;

/**
 * Entry screen. It picks the main screen from DefaultConfig.defaultMainScreen and hands the rest to
 * SplashInitializer.
 */
public class SplashActivity extends Activity implements View.OnClickListener {
    private Activity activity;
    private SysData sysData;
    private SplashInitializer launcher;

    @Override
    public void onClick(View v) {
        Log.d("SplashActivity", "onClick");

        launcher.jumpToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("SplashActivity", "onCreate");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        SysData.adEnabled = false;

        // The cast throws ClassCastException unless the manifest names SysData, or a subclass of
        // it, as the application class.
        sysData = (SysData) getApplication();
        activity = this;

        // Maps 0 to ReaderActivity, 1 to CircleViewMainActivity, 2 to NineBoxMainActivity and 3 to
        // StartActivity; any other value, say 7, falls back to ReaderActivity, so launcher is
        // never null below.
        switch (DefaultConfig.defaultMainScreen) {
            case 0:
                launcher = new SplashInitializer(activity, sysData, 1, ReaderActivity.class);
                break;
            case 1:
                launcher = new SplashInitializer(activity, sysData, 1, CircleViewMainActivity.class);
                break;
            case 2:
                launcher = new SplashInitializer(activity, sysData, 1, NineBoxMainActivity.class);
                break;
            case 3:
                launcher = new SplashInitializer(activity, sysData, 1, StartActivity.class);
                break;
            default:
                launcher = new SplashInitializer(activity, sysData, 1, ReaderActivity.class);
                break;
        }

        // A tap anywhere on the splash screen.
        findViewById(R.id.reader_splash_rl).setOnClickListener(this);
        // The click listener is registered first, so a tap during initialization already reaches
        // launcher.
        launcher.startInitialization();
    }

    @Override
    public void onDestroy() {
        Log.d("SplashActivity", "onDestroy");

        super.onDestroy();

        AdManager.destroyAds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("SplashActivity", "onKeyDown");

        // Back and Home are consumed only while storage suffices; otherwise the default handling
        // runs and Back can finish the splash.
        if (SplashInitializer.hasEnoughStorage()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_HOME:
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        Log.d("SplashActivity", "onRestart");

        super.onRestart();

        launcher.jumpWhenFocused();
    }
}
