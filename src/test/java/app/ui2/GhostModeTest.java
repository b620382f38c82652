package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.ActionBarHelper;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void ghostButtonOnTheActionBarSwitchesGhostMode() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        container.getContext().setTheme(R.style.AppTheme);
        LayoutInflater.from(container.getContext()).inflate(R.layout.action_bar, container, true);
        GhostMode.addGhostModeButton(new ActionBarHelper(container, null));
        ArrayList<View> found = new ArrayList<>();
        container.findViewsWithText(found, container.getResources().getString(R.string.camera), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        ImageView button = (ImageView) found.get(0);
        button.performClick();
        assertTrue(AppSettings.isGhostModeEnabled());
        button.performClick();
        assertFalse(AppSettings.isGhostModeEnabled());
    }
}
