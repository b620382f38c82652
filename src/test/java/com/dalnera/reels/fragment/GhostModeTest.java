package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.stub.BackendStandIn;
import app.ui.BackendTestSupport;
import com.dalnera.mainactivity.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The story viewer reports the items seen as it moves on to the next reel; with the feed's ghost button on, it reports none. */
@RunWith(RobolectricTestRunner.class)
public class GhostModeTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /** amy's story from the tray, tapped through its photo and video on to ben's page. */
    private static void watchAmysStory(MainActivity main) throws InterruptedException {
        ReelViewerFragment viewer = BackendTestSupport.openStory(main, "101");
        ViewerTestSupport.awaitLoadedAndPlaying(viewer);
        ViewerTestSupport.tapForward(viewer);
        ViewerTestSupport.tapForward(viewer);
        assertEquals(1, viewer.mViewPager.currentIndex);
    }

    private List<String> seenReports() {
        return backend.standIn.sent.stream().filter(sent -> sent.startsWith("POST media/seen ")).collect(Collectors.toList());
    }

    @Test
    public void seenStoryItemsAreReportedUnlessGhostModeIsOn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ghost = BackendTestSupport.ghostButton(main);
        ghost.performClick();
        watchAmysStory(main);

        ghost.performClick();
        watchAmysStory(main);
        ViewerTestSupport.await(() -> !seenReports().isEmpty());
        // Only the second watch, with ghost mode off, is reported: amy's photo and video, each with its time in view.
        assertEquals(1, seenReports().size());
        String seen = seenReports().get(0);
        assertTrue(seen, seen.matches("POST media/seen reels=%7B.*%229101_101%22%3A\\d+.*%7D") && seen.contains("%229102_101%22%3A"));
    }
}
