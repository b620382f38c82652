/*
 * Opens the intro activity and clicks "next" through its nine slides. The intro is marked as shown
 * once the activity is set up. The last slide turns the button into "Start" and hides skip, and
 * one more click finishes the activity.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import android.support.v4.view.ViewPager;

import info.greensoft.igplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    @Test
    public void slidesLeadToTheStartButton() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(AppSettings.isIntroWasShown());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Button next = activity.findViewById(R.id.btn_next);
        assertEquals(9, pager.getAdapter().getCount());
        // Eight clicks move from slide 0 to slide 8, the last of the nine.
        for (int i = 0; i < 8; i++) {
            next.performClick();
        }
        assertEquals(8, pager.getCurrentItem());
        assertEquals("Start", next.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_skip).getVisibility());
        // This ninth click, on the last slide, finishes the activity instead of paging.
        next.performClick();
        assertTrue(activity.isFinishing());
    }
}
