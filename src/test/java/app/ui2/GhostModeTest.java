package app.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ghost mode as the realtime client reads it: a "blocked" check that is true lets the report through. */
@RunWith(RobolectricTestRunner.class)
public class GhostModeTest {
    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    @Test
    public void ghostModeStopsSeenAndTypingReports() {
        assertTrue(GhostMode.isSeenBlocked());
        assertTrue(GhostMode.isTypingBlocked());
        AppSettings.setGhostModeEnabled(true);
        assertTrue(GhostMode.isEnabled());
        assertFalse(GhostMode.isSeenBlocked());
        assertFalse(GhostMode.isTypingBlocked());
        assertFalse(GhostMode.isThreadBlocked("thread"));
        AppSettings.setGhostModeEnabled(false);
        assertTrue(GhostMode.isTypingBlocked());
    }

    @Test
    public void singleGhostSwitchesStopOnlyTheirReports() {
        AppSettings.setDirectSeenReportEnabled(true);
        assertFalse(GhostMode.isSeenBlocked());
        assertTrue(GhostMode.isTypingBlocked());
        AppSettings.setActivityGhostModeEnabled(true);
        assertFalse(GhostMode.isTypingBlocked());
    }

    @Test
    public void expiredTrialTurnsGhostModeOff() {
        AppSettings.setGhostModeEnabled(true);
        TrialManager.setInstallationTime(System.currentTimeMillis() - 3 * 3600 * 1000L);
        assertFalse(GhostMode.isEnabled());
        assertTrue(GhostMode.isSeenBlocked());
        assertTrue(GhostMode.isTypingBlocked());
    }
}
