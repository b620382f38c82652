/*
 * Checks TrialManager's rules: the installation time is recorded on first read and then kept,
 * access ends once the trial interval has passed, and the remaining time is shown with days only
 * when more than one day is left.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrialRulesTest {
    /**
     * One hour in milliseconds. The long literal keeps products such as 3 * 24 * HOUR from
     * overflowing int.
     */
    private static final long HOUR = 3600 * 1000L;

    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    @Test
    public void trialStartsAtFirstUseAndLastsItsInterval() {
        // The first read records the current time, within 5 seconds, and a second read returns the
        // same value.
        long installed = TrialManager.getInstallationTime();
        assertTrue(Math.abs(System.currentTimeMillis() - installed) < 5000);
        assertEquals(installed, TrialManager.getInstallationTime());
        assertTrue(TrialManager.isAccessAllowed());

        // With the 7200-second interval, installing 2 h minus 1 minute ago leaves one minute.
        // Installing 2 h plus 1 s ago is expired: access is refused, the remaining seconds are
        // held at 0, and the text becomes "Trial ended".
        TrialManager.setInstallationTime(System.currentTimeMillis() - 2 * HOUR + 60000);
        assertFalse(TrialManager.isTrialExpired());
        TrialManager.setInstallationTime(System.currentTimeMillis() - 2 * HOUR - 1000);
        assertTrue(TrialManager.isTrialExpired());
        assertFalse(TrialManager.isAccessAllowed());
        assertEquals(0, TrialManager.getRemainingTrialSeconds());
        assertEquals("Trial ended", TrialManager.getRemainingTimeText());
    }

    @Test
    public void remainingTimeShowsDaysOnlyPastOneDay() {
        // On a 3-day interval, installing 2 days minus 90 minutes ago leaves 1 day 1 h 30 min,
        // shown as days plus hh:mm. The regex allows 01:29 in case a second passes before the text
        // is read.
        TrialManager.setTrialInterval(3 * 24 * 3600);
        TrialManager.setInstallationTime(System.currentTimeMillis() - 2 * 24 * HOUR + 90 * 60000L);
        assertTrue(TrialManager.getRemainingTimeText(), TrialManager.getRemainingTimeText().matches("1 days 01:(29|30)"));
        // Installing 3 days minus 90 minutes ago leaves 1 h 30 min, under a day, so no days are
        // shown and the format is hh:mm:ss, either "01:30:00" or "01:29:ss".
        TrialManager.setInstallationTime(System.currentTimeMillis() - 3 * 24 * HOUR + 90 * 60000L);
        assertTrue(TrialManager.getRemainingTimeText(), TrialManager.getRemainingTimeText().matches("01:(29:\\d\\d|30:00)"));
    }
}
