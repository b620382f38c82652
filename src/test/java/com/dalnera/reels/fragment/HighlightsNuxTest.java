/*
 * Checks the one-time highlights dialog in the story viewer. The test opens the user's own story,
 * reel 1, and confirms no dialog shows yet. It makes a highlight named "Weekend" through the
 * bottom sheet behind the toolbar badge, then waits for the create request and for the sheet to
 * close. Opening reel 101 must then show the dialog; its primary button opens a profile carrying
 * the session's user id. A second opening must show nothing. highlightsDialog matches the dialog
 * by its title text among the latest shown dialogs.
 */
package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.archive.fragment.InlineAddHighlightFragment;
import app.ui.ProfileFragmentInterface;
import app.ui.BottomSheetPresenter;
import app.ui.ReelViewerHolder;
import app.ui.UserSession;

import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Once the user has made a highlight from their active story (its Highlight button, a new one named in the sheet), the story viewer tells once of highlights, and its button opens the user's own profile. */
@RunWith(RobolectricTestRunner.class)
public class HighlightsNuxTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theViewerShowsTheHighlightsDialogOnceAndItsButtonOpensOnesOwnProfile() throws Exception {
        // The reply tip is marked seen before any viewer opens, so it stays out of the test.
        RuntimeEnvironment.getApplication().getSharedPreferences("reel_viewer_nux", 0).edit().putBoolean("seen_reel_viewer_reply_nux", true).commit();
        // The own session is kept so the profile's user id can be compared at the end.
        ReelViewerFragment own = ViewerTestSupport.openFromTray("1");
        UserSession session = own.userSession;
        // Not before a highlight was made from an active story.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, highlightsDialog());

        ((ReelViewerHolder) own.mViewPager.currentView.getTag()).toolbarHolder.badgeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Highlight button's sheet is a fragment tagged "bottom_sheet", and its first child
        // fragment is the add form.
        BottomSheetPresenter.SheetHost sheet = (BottomSheetPresenter.SheetHost) own.getActivity().getSupportFragmentManager().findFragmentByTag("bottom_sheet");
        InlineAddHighlightFragment add = (InlineAddHighlightFragment) sheet.getChildFragmentManager().getFragments().get(0);
        add.titleField.setText("Weekend");
        add.newButton.performClick();
        // The create request must name the story item 9001_1 and the title.
        ViewerTestSupport.await(() -> backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST highlights/create_reel ") && s.contains("9001_1") && s.contains("Weekend")));
        // The sheet closes once the highlight is made; without this wait, it could still be open
        // when the next viewer opens.
        ViewerTestSupport.await(() -> own.getActivity().getSupportFragmentManager().findFragmentByTag("bottom_sheet") == null);

        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = highlightsDialog();
        assertTrue(dialog != null);
        // The viewer itself records that a dialog is showing.
        assertTrue(viewer.isDialogShowing);

        dialog.findViewById(R.id.primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        // After the click, the profile is the first fragment in the viewer's activity.
        Fragment profile = viewer.getActivity().getSupportFragmentManager().getFragments().get(0);
        assertTrue(profile instanceof ProfileFragmentInterface);
        // The profile is opened for the session's own user id.
        assertEquals(session.userId, profile.getArguments().getString("UserDetailFragment.EXTRA_USER_ID"));

        // Seen once: the viewer opened again shows no dialog.
        ViewerTestSupport.openFromTray("101");
        shadowOf(Looper.getMainLooper()).idle();
        // The seen flag means the dialog does not come back.
        assertEquals(null, highlightsDialog());
    }

    /** The highlights dialog, if it is the one showing last. */
    private static Dialog highlightsDialog() {
        // Only the latest dialog is checked; it is null when no dialog has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : (TextView) dialog.findViewById(R.id.title);
        // The dialog counts only while it is still showing and its title matches the highlights
        // string.
        boolean shown = title != null && dialog.isShowing()
                && title.getText().toString().equals(RuntimeEnvironment.getApplication().getString(R.string.highlights_dialog_title));
        return shown ? dialog : null;
    }
}
