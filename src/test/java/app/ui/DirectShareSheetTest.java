package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The story viewer's share button opens the direct share sheet with the ranked threads; a thread picked gets the story when the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class DirectShareSheetTest extends BackendTestSupport {
    @Test
    public void sharingAStoryToARankedThreadSendsItWhenTheSheetCloses() throws Exception {
        MainActivity main = startApp();
        ReelViewerFragment viewer = openFriendsStory(main);
        // The story viewer is hosted in a ModalActivity, whose fragment manager holds the sheet.
        ModalActivity modal = (ModalActivity) viewer.getActivity();
        ReelToolbarHolder toolbar = ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).toolbarHolder;
        (toolbar.closeView != null ? toolbar.closeView : toolbar.dismissView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment host = modal.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
        DirectShareSheetFragment sheet = (DirectShareSheetFragment) host.getChildFragmentManager().getFragments().get(0);
        DirectShareRecipientsAdapter adapter = sheet.adapter;
        // The rows are filled in after the ranked threads load, so the count is polled before the
        // list is read.
        waitFor(() -> adapter.recipients.size() == 2);
        RecyclerView list = sheet.recipientsRecyclerView;
        // Exact specs and a layout create the row views; before that the list has no children to
        // pick from.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View hike = list.getChildAt(1);
        assertEquals("Weekend hike", ((TextView) hike.findViewById(R.id.direct_share_recipient_name)).getText().toString());
        hike.findViewById(R.id.direct_share_recipient_send_button).performClick();
        // Picking a thread shows the bottom controls that hold Done.
        assertEquals(View.VISIBLE, sheet.bottomControlContainer.getVisibility());

        sheet.doneButton.performClick();
        // Sent entries start with the method and path, so a prefix match finds the share request
        // whatever its body.
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/story_share ")));
        String sent = this.backend.standIn.sent.stream().filter(s -> s.startsWith("POST direct_v2/threads/broadcast/story_share ")).findFirst().get();
        // The whole request is the assertion's message, so a failure prints what was sent.
        assertTrue(sent, sent.contains("340282366841710300949128114477310088") && sent.contains("9101_101"));
        // Once the sheet has closed, the loading ring goes as the item's picture has loaded, and the item plays on.
        com.dalnera.reels.fragment.ViewerTestSupport.awaitLoadedAndPlaying(viewer);
    }
}
