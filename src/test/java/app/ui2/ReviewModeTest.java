/*
 * Starts review mode with the last passed version set to -1. It checks that the screen's update
 * check finishes it with RESULT_OK and stores the current version code as the last passed version.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewModeTest {
    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    @Test
    public void passedUpdateCheckClosesReviewMode() throws Exception {
        AppSettings.setLastReviewPassedVersion(-1);
        ReviewModeActivity activity = Robolectric.buildActivity(ReviewModeActivity.class).setup().get();
        // The update check completes asynchronously, so the test waits for the screen to start
        // finishing before reading its result.
        AddonTestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(DeviceInfo.getVersionCode(), AppSettings.getLastReviewPassedVersion());
    }
}
