/*
 * Drives the FullImageF activity through Robolectric and checks that the month caption and the
 * asset image loaded into its WebView stay paired as the two buttons page through the months.
 * assertShows reads the caption from monthText and the HTML last passed to loadDataWithBaseURL
 * through the WebView's Robolectric shadow.
 */
package com.veldalia.tamilcalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullImageFTest {

    /**
     * Index order matches Calendar.MONTH, where January is 0 and December 11.
     */
    private static final String[] PAGES = {"janf.png", "febf.png", "marf.png", "aprf.png", "mayf.png", "junf.png",
            "julf.png", "augf.png", "sepf.png", "octf.png", "novf.png", "decf.png"};

    private final FullImageF activity = Robolectric.setupActivity(FullImageF.class);

    private void assertShows(String caption, String page) {
        assertEquals(caption, ((TextView) activity.findViewById(R.id.monthText)).getText().toString());
        String data = shadowOf((WebView) activity.findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(data, data.contains("<img src=\"file:///android_asset/" + page + "\""));
    }

    @Test
    public void opensOnThisMonthAndPagesCaptionWithPageWithinBounds() {
        // Calendar.MONTH is zero-based, so it indexes monthNames and PAGES directly; in March it
        // is 2, giving marf.png.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        assertShows(activity.monthNames[month], PAGES[month]);
        // By these expectations leftButton steps forward a month and rightButton steps back.
        View forward = activity.findViewById(R.id.leftButton);
        View back = activity.findViewById(R.id.rightButton);
        // Thirteen clicks are more than the at most eleven steps back from any month, so the test
        // expects paging to stop at January instead of wrapping.
        for (int i = 0; i < 13; i++) {
            back.performClick();
        }
        assertShows("ஜனவரி 2024", "janf.png");
        forward.performClick();
        assertShows("பிப்ரவரி 2024", "febf.png");
        // Likewise thirteen forward clicks from February must stop at December.
        for (int i = 0; i < 13; i++) {
            forward.performClick();
        }
        assertShows("டிசம்பர் 2024", "decf.png");
    }
}
