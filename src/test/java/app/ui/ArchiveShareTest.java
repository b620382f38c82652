/*
 * Starts at the archive calendar's first day and starts the story viewer there. It taps the
 * archived story's share, then plays the "Send to" picker's result back by hand. The steps are:
 * pause the viewer, build the picker from its for-result intent, pick one person and confirm, hand
 * the picker's result to the viewer, then resume. Last, it checks that the broadcast request names
 * the story's media and reads the banner from ActiveSessionHolder's window layout.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.archive.fragment.ArchiveReelCalendarFragment;
import com.dalnera.modal.ModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** An archived story's share button opens the story's "Send to" picker: the people picked get the story, and back in the viewer a banner says to whom it went. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ArchiveShareTest extends BackendTestSupport {
    @Test
    public void archivedStorySentFromItsShareIsConfirmedInTheViewer() throws Exception {
        ModalActivity archive = ArchiveOptOutNoticeTest.openArchiveCalendar();
        ArchiveReelCalendarFragment calendar = (ArchiveReelCalendarFragment) archive.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        waitFor(() -> calendar.adapter.rows.size() == 3);
        ArchiveCalendarTest.dayCell(calendar, calendar.adapter.indexOfDate((ReelModel) calendar.adapter.rows.get(0))).root.performClick();
        // The controller is kept, not just the activity, so the test can pause and resume the
        // viewer.
        ActivityController<ModalActivity> viewerScreen = Robolectric.buildActivity(ModalActivity.class, shadowOf(archive).getNextStartedActivity()).setup();
        ReelViewerFragment viewer = (ReelViewerFragment) viewerScreen.get().getSupportFragmentManager().getFragments().get(0);
        // Waits until the current page's view exists and its toolbar has built the archive share
        // view.
        waitFor(() -> viewer.mViewPager.currentView != null && ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).toolbarHolder.archiveShareView != null);
        // The media id is read before sharing and is used below to match the broadcast request.
        String mediaId = viewer.getCurrentItem().media.getId();
        ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).toolbarHolder.archiveShareView.performClick();
        // The viewer is paused while the picker is up, so the result arrives before the resume, as
        // when a started screen returns.
        viewerScreen.pause();

        // The share starts the picker for a result, so its intent is taken from the for-result
        // list.
        ShadowActivity.IntentForResult opened = shadowOf(viewerScreen.get()).getNextStartedActivityForResult();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened.intent).setup().get();
        DirectStoryAudiencePicker picker = (DirectStoryAudiencePicker) modal.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> picker.controller.adapter.recentTargets.size() == 2);
        ListView list = picker.controller.mListView;
        // measure(0, 0) measures with unspecified sizes; the layout then creates the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The archive's share offers people only, no story row; the first person's one-tap button picks them.
        TextView send = null;
        // Each row must lack the add-to-story label, and the first row's one-tap send button is
        // the one kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNull(list.getChildAt(i).findViewById(R.id.add_to_story_label));
            send = send != null ? send : (TextView) list.getChildAt(i).findViewById(R.id.one_tap_send_button);
        }
        send.performClick();
        // The primary button confirms the pick and sets the picker's result.
        modal.getActionBarHelper().primaryButton.performClick();
        // The picker's result code and intent are handed to the viewer against the intent that
        // started the picker.
        shadowOf(viewerScreen.get()).receiveResult(opened.intent, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        viewerScreen.resume();

        // The share is sent as a broadcast story share that names the story's media id.
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/story_share ") && s.contains(mediaId)));
        waitFor(() -> ActiveSessionHolder.getInstance().windowLayout != null);
        assertEquals("Sent to ava.lind", ((TextView) ActiveSessionHolder.getInstance().windowLayout.findViewById(R.id.notification_message)).getText().toString());
        // The banner is hidden and the looper is run, so the hide completes before the test ends.
        ActiveSessionHolder.hideBanner(ActiveSessionHolder.getInstance(), false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
