package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Report, from a live video's options or from the menu of a story seen in a direct thread, opens the report choices: spam is sent for that broadcast or story, and the viewer thanks the user or takes the story away. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ReportLiveAndDirectStoryTest extends BackendTestSupport {
    @Test
    public void aLiveVideoIsReportedFromItsOptions() throws Exception {
        ReelViewerFragment viewer = WatchLiveTest.openInvitedLive();
        // The pager's current page carries its holder as its tag.
        View page = viewer.mViewPager.currentView;
        LiveReelHolder live = (LiveReelHolder) page.getTag();
        // The composer's options button appears later than the page itself, so both layout and the
        // button are awaited.
        waitFor(() -> WatchLiveTest.laidOut(page) && live.reactionsLayout.findViewById(R.id.comment_composer_options_button) != null);
        live.reactionsLayout.findViewById(R.id.comment_composer_options_button).performClick();
        PostOptionsMenuTest.pick(viewer.getString(R.string.report_options));
        PostOptionsMenuTest.pick(viewer.getString(R.string.report_option_spam));
        // Sent entries start with method and path followed by a space, so the trailing space keeps
        // a longer path from matching.
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/17901/flag_media ") && sent.contains("reason_id=1")));
        // Only the live flow ends with a thanks toast.
        assertEquals(viewer.getString(R.string.report_thanks_toast_msg_live_video), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStorySeenInDirectIsReportedFromItsMenu() throws Exception {
        ReelViewerFragment viewer = DirectReelShareTest.openRepliedStory();
        // Kept from before the report so the same item can be looked for in the reel afterwards.
        ReelItem item = viewer.currentReel.getCurrentItem();
        ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).toolbarHolder.menuButton.performClick();
        PostOptionsMenuTest.pick(viewer.getString(R.string.report_options));
        PostOptionsMenuTest.pick(viewer.getString(R.string.report_option_spam));
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/5401_4/flag_media ") && sent.contains("reason_id=1")));
        // No toast here: success is the reported item leaving the current reel.
        waitFor(() -> !viewer.currentReel.getItems().contains(item));
    }
}
