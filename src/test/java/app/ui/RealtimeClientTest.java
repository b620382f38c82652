package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.ui2.AppSettings;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The direct inbox starts the realtime client, which signs in to the backend's realtime side; watching a friend's live
 * video subscribes to her waves there, and the wave she sends shows on the live page. Ghost mode holds the client back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class RealtimeClientTest extends BackendTestSupport {
    // mia's live video, from her invitation in the "Weekend hike" conversation.
    private static View watchMiasLive(MainActivity main) throws Exception {
        ReelViewerFragment viewer = WatchLiveTest.openInvitedLive(main);
        LiveReelHolder live = (LiveReelHolder) viewer.mViewPager.currentView.getTag();
        waitFor(() -> HashtagFollowButtonTest.withText(live.reactionsLayout, "ben The view is amazing") != null);
        return viewer.mViewPager.currentView;
    }

    // The feed's ghost button, tapped until ghost mode is as asked (the add-on's settings outlive each test's app: an
    // earlier test may have left it on).
    private static View ghostMode(MainActivity main, boolean on) {
        View ghost = ghostButton(main);
        if (AppSettings.isGhostModeEnabled() != on) {
            ghost.performClick();
        }
        assertEquals(on, AppSettings.isGhostModeEnabled());
        return ghost;
    }

    @Test
    public void aWaveArrivesOverTheRealtimeConnection() throws Exception {
        MainActivity main = startApp();
        ghostMode(main, false);
        View page = watchMiasLive(main);
        waitFor(() -> waved(page));
        assertEquals("CONNECT 1", this.backend.standIn.realtime.received.get(0));
        assertTrue(this.backend.standIn.realtime.received.stream().anyMatch(sent -> sent.startsWith("PUBLISH /ig_realtime_sub {\"sub\":[\"1/graphqlsubscriptions/ig_live_wave/")));
    }

    private static boolean waved(View page) {
        TextView wave = page.findViewById(R.id.wave_text);
        return wave != null && "Mia Holt waved at you".contentEquals(wave.getText());
    }

    @Test
    public void ghostModeKeepsTheRealtimeClientOffUntilTurnedOff() throws Exception {
        MainActivity main = startApp();
        View ghost = ghostMode(main, true);
        View page = watchMiasLive(main);
        assertTrue(this.backend.standIn.realtime.received.toString(), this.backend.standIn.realtime.received.isEmpty());
        assertNull(page.findViewById(R.id.wave_text));

        // Off again, the client connects and sends the subscription it kept: the wave arrives.
        ghost.performClick();
        waitFor(() -> waved(page));
        assertEquals("CONNECT 1", this.backend.standIn.realtime.received.get(0));
    }
}
