package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.creation.fragment.FollowersShareFragment;
import com.dalnera.creation.fragment.ManageDraftsFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.pendingmedia.store.PendingMediaStore;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drafts screen, from the creation flow's gallery, shows one's unposted posts; Edit starts selecting, a tap picks a
 * draft, and Discard asks with the count and drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageDraftsTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void editPicksADraftAndDiscardDropsItAfterAsking() throws Exception {
        MainActivity main = CreationFlowTest.newAccountProfile();
        // The current active network is kept so it can be put back once both drafts exist. Setting
        // it to null makes the shadowed ConnectivityManager report no connection while the two
        // shares run.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Each pass goes through gallery pick, next, caption and share. The captions must match
        // the strings later given to postWithCaption, which finds each post by its caption.
        for (String caption : new String[] {"draft one", "draft two"}) {
            FollowersShareFragment share = CreationFlowTest.pickAndGoOn(CreationFlowTest.tapSharePhoto(main));
            ((TextView) share.getView().findViewById(R.id.caption_text_view)).setText(caption);
            ((CreationActivity) share.getActivity()).getActionBarHelper().primaryButton.performClick();
        }
        // The saved network is restored before the drafts screen is opened, so the remaining steps
        // run with a connection again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Both posts are looked up before the try block, so their pendingId values can be removed
        // in finally even if an assertion fails.
        MediaItem first = CreationFlowTest.postWithCaption("draft one");
        MediaItem second = CreationFlowTest.postWithCaption("draft two");
        try {
            CreationActivity creation = CreationFlowTest.tapSharePhoto(main);
            // The gallery bar's toggle, switched to its manage label, swaps in the drafts
            // fragment. Idling the main looper lets that transaction settle before the container
            // is read.
            CreationFlowTest.barButton(creation, DraftsToggleMode.MANAGE.getLabel()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ManageDraftsFragment drafts = (ManageDraftsFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            GridView grid = (GridView) drafts.getView();
            assertEquals(2, grid.getAdapter().getCount());

            // Edit turns on selection, so the toggle on a freshly bound cell at position 0 must be
            // visible.
            CreationFlowTest.barButton(creation, R.string.edit_drafts).performClick();
            View draft = grid.getAdapter().getView(0, null, grid);
            assertEquals(View.VISIBLE, draft.findViewById(R.id.media_toggle).getVisibility());
            // Tapping the first cell's image selects it, which is why the prompt counts 1 draft.
            draft.findViewById(R.id.draft_imageview).performClick();
            CreationFlowTest.barButton(creation, R.string.dialog_option_discard).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // withText finds the view carrying that exact text inside the dialog's decor view.
            assertNotNull(HashtagFollowButtonTest.withText(dialog, "Discard 1 draft?"));

            HashtagFollowButtonTest.withText(dialog, "Discard").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After the confirmation and a looper idle, the grid goes from 2 cells to 1.
            assertEquals(1, grid.getAdapter().getCount());
            // One of the two is dropped from the store, the other kept.
            assertTrue((PendingMediaStore.getInstance().get(first.pendingId) == null) != (PendingMediaStore.getInstance().get(second.pendingId) == null));
        } finally {
            // These removals run whether the assertions passed or not, so the store's singleton
            // instance keeps no drafts from this test.
            PendingMediaStore.getInstance().remove(first.pendingId);
            PendingMediaStore.getInstance().remove(second.pendingId);
        }
    }
}
