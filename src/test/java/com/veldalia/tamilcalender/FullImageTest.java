package com.veldalia.tamilcalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FullImageTest {

    private final FullImage activity = Robolectric.setupActivity(FullImage.class);
    private final WebView webView = activity.findViewById(R.id.myWebView);

    private File imageDir() {
        return activity.getDir("imageDir", Context.MODE_PRIVATE);
    }

    /**
     * Locale.ENGLISH keeps the file name independent of the device language; in March this gives
     * march.jpg.
     */
    private static String thisMonthsImage() {
        return new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date()).toLowerCase(Locale.ENGLISH) + ".jpg";
    }

    private void assertPageShows(String imageName) {
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<img src=\"file://" + imageDir().getAbsolutePath() + "/" + imageName + "\""));
    }

    @Test
    public void opensOnThisMonthWithDateAndBanner() {
        // Both the trailing space in the pattern and the two spaces after Today must match the
        // label exactly.
        String today = new SimpleDateFormat("MMMM d, yyyy ", Locale.getDefault()).format(new Date());
        assertEquals("Today  : " + today, ((TextView) activity.findViewById(R.id.date)).getText().toString());
        assertPageShows(thisMonthsImage());
        FrameLayout adContainer = activity.findViewById(R.id.adView_container);
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void buttonsPageWithinBoundsAndOnlyTheFirstTurnShowsAnInterstitial() {
        View forward = activity.findViewById(R.id.leftButton);
        View back = activity.findViewById(R.id.rightButton);
        // Fourteen back clicks reach index 0 from any start, and index 0 shows december_2023.jpg,
        // the December before January, so index 12 is this December.
        for (int i = 0; i < 14; i++) {
            back.performClick();
        }
        assertEquals(0, FullImage.index);
        assertPageShows("december_2023.jpg");
        forward.performClick();
        assertPageShows("january.jpg");
        for (int i = 0; i < 14; i++) {
            forward.performClick();
        }
        assertEquals(12, FullImage.index);
        assertPageShows("december.jpg");
        // The stub interstitial logs once per show, so a single log line means only one
        // interstitial appeared over all twenty-nine clicks.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void finishedPageDeletesItsCachedImage() {
        File cached = new File(imageDir(), thisMonthsImage());
        assertTrue(cached.exists());
        // Calls the WebView client that FullImage installed directly, as if a page had finished
        // loading, which should delete the cached month image.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        assertFalse(cached.exists());
    }

    @Test
    public void eachScreensMenuHoldsSettingsAndHandlesIt() {
        for (Activity screen : new Activity[] {activity, Robolectric.setupActivity(FullImageF.class)}) {
            RoboMenu menu = new RoboMenu(screen);
            // RoboMenu is an in-memory menu, so onCreateOptionsMenu can inflate into it without
            // any app bar.
            screen.onCreateOptionsMenu(menu);
            MenuItem settings = menu.findItem(R.id.action_settings);
            assertEquals("Settings", settings.getTitle().toString());
            assertTrue(screen.onOptionsItemSelected(settings));
        }
    }

    @Test
    public void eachScreensBannerPausesAndResumesWithItAndIsDestroyedWithIt() {
        for (Class<? extends Activity> screen : Arrays.asList(FullImage.class, FullImageF.class)) {
            ShadowLog.clear();
            // Setup includes a resume, so the lifecycle here gives resume, pause, resume, pause,
            // stop and destroy, each of which the stub AdView logs under the AdView tag.
            Robolectric.buildActivity(screen).setup().pause().resume().pause().stop().destroy();
            List<String> banner = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) {
                banner.add(item.msg);
            }
            // The first AdView line is the stub's loadAd message from setup, so it is skipped;
            // stop logs nothing, leaving the five listed entries.
            assertEquals(Arrays.asList("resumed", "paused", "resumed", "paused", "destroyed"),
                    banner.subList(1, banner.size()));
        }
    }
}
