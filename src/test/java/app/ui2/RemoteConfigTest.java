/*
 * Checks how remote configuration reaches the settings. It covers a full fetch from the test
 * server, a JSON object that carries only some keys, and input with no "config" object or that is
 * not JSON at all. The expected untouched values, such as a trial interval of 7200 seconds, are
 * those left by AddonTestSupport.setUp.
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
public class RemoteConfigTest {
    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    @Test
    public void fetchedConfigIsApplied() throws Exception {
        AppSettings.fetchAppConfigs();
        // The fetch completes asynchronously, so the test waits on one fetched value before
        // checking the others from the same response.
        AddonTestSupport.waitFor(() -> AppSettings.getTrialExpiredDialogDelay() == 600);
        assertEquals(86400, TrialManager.getTrialInterval());
        assertEquals("https://t.me/addon_support", AppSettings.getSupportUrl());
    }

    @Test
    public void partialConfigChangesOnlyItsKeys() {
        // Only the banner keys appear under "config", so the trial interval and the expiry dialog
        // flag keep their values.
        RemoteConfigParser.applyRemoteConfig("{\"config\":{\"banner\":{\"show_rule\":\"ALWAYS\",\"enabled\":false}}}");
        assertEquals("ALWAYS", AppSettings.getBottomBannerShowRule());
        assertFalse(AppSettings.isBottomBannerEnabled());
        assertEquals(7200, TrialManager.getTrialInterval());
        assertTrue(AppSettings.isTrialExpiredDialogEnabled());
    }

    @Test
    public void configWithoutConfigObjectChangesNothing() {
        // A "trial" key at the top level, outside "config", is ignored. Text that does not parse
        // also leaves the interval at 7200, and neither call throws out of the test.
        RemoteConfigParser.applyRemoteConfig("{\"trial\":5}");
        RemoteConfigParser.applyRemoteConfig("not json");
        assertEquals(7200, TrialManager.getTrialInterval());
    }
}
