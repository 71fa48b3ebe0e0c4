/*
 * Runs the app with its ad loads failing and checks that no path is left waiting on an ad. Splash
 * and interstitial failures must still let the reader open within 6000 ms. Each page turn in the
 * reader or test screen adds one banner view whose load then fails, and the offer-wall entry shows
 * a toast. The last checks show that wall points start at 0 and that spending one succeeds and
 * leaves -1.
 */
package com.cn.bravetro.helper.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;
import com.cn.bravetro.AppHost;
import com.cn.bravetro.helper.R;
import com.cn.bravetro.reader.activity.ReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final AppHost host = new AppHost();

    /**
     * Counts only AdView children of the given container, ignoring any other views it holds.
     */
    private int banners(int container) {
        ViewGroup ads = host.current().findViewById(container);
        int n = 0;
        for (int i = 0; i < ads.getChildCount(); i++) {
            n += ads.getChildAt(i) instanceof AdView ? 1 : 0;
        }
        return n;
    }

    @Test
    public void everyAdPathEndsWithoutAnAdServiceAndPointsAreKept() {
        host.startLauncher();
        long start = System.currentTimeMillis();
        Activity reader = host.runUntil(() -> host.current() instanceof ReaderActivity, 10000);
        assertTrue(reader instanceof ReaderActivity);
        // Failing ads must not delay the reader beyond 6 seconds.
        assertTrue(System.currentTimeMillis() - start < 6000);
        assertTrue(AdManager.insertFailed && AdManager.splashFailed);
        // The splash is destroyed, and the ad objects with it.
        assertNull(AdManager.insertAd);

        int before = banners(R.id.reader_adcontainer);
        host.click(R.id.reader_next);
        // Each page turn adds exactly one new banner view.
        assertEquals(before + 1, banners(R.id.reader_adcontainer));
        // The banner failure is reported later, so wait up to 2000 ms for its flag.
        host.runUntil(() -> AdManager.bannerFailed, 2000);
        assertTrue(AdManager.bannerFailed);
        host.click(R.id.reader_ad_icon);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Offer wall"));

        host.click(R.id.reader_start);
        host.click(R.id.start_tests);
        LinearLayout tests = host.current().findViewById(R.id.test_list_root);
        // Open the first test in the list; settle lets its screen finish starting.
        tests.getChildAt(0).performClick();
        host.settle();
        before = banners(R.id.test_adcontainer2);
        host.click(R.id.test_right);
        assertEquals(before + 1, banners(R.id.test_adcontainer2));

        // With no wall service, points start at 0 and a spend still reports success, leaving -1.
        AdManager.initWall(reader);
        assertEquals(0, AdManager.getPoints(reader));
        assertTrue(AdManager.subPoints(reader));
        assertEquals(-1, AdManager.getPoints(reader));
    }
}
