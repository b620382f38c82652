package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import app.stub.BackendStandIn;
import app.ui.ProfileFragmentInterface;
import app.ui.UserPrefs;
import app.ui.UserSession;

import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Once the user has made a highlight from a story, the story viewer tells once of highlights, and its button opens the user's own profile. */
@RunWith(RobolectricTestRunner.class)
public class HighlightsNuxTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theViewerShowsTheHighlightsDialogOnceAndItsButtonOpensOnesOwnProfile() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("reel_viewer_nux", 0).edit().putBoolean("seen_reel_viewer_reply_nux", true).commit();
        ReelViewerFragment first = ViewerTestSupport.openFromTray("101");
        UserSession session = first.userSession;
        // Not before a highlight was made from an active story.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, highlightsDialog());

        UserPrefs.forUser(session).prefs.edit().putBoolean("has_created_highlight_from_active_story", true).commit();
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = highlightsDialog();
        assertTrue(dialog != null);
        assertTrue(viewer.isDialogShowing);

        dialog.findViewById(R.id.primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        Fragment profile = viewer.getActivity().getSupportFragmentManager().getFragments().get(0);
        assertTrue(profile instanceof ProfileFragmentInterface);
        assertEquals(session.userId, profile.getArguments().getString("UserDetailFragment.EXTRA_USER_ID"));

        // Seen once: the viewer opened again shows no dialog.
        ViewerTestSupport.openFromTray("101");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, highlightsDialog());
    }

    /** The highlights dialog, if it is the one showing last. */
    private static Dialog highlightsDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : (TextView) dialog.findViewById(R.id.title);
        boolean shown = title != null && dialog.isShowing()
                && title.getText().toString().equals(RuntimeEnvironment.getApplication().getString(R.string.highlights_dialog_title));
        return shown ? dialog : null;
    }
}
