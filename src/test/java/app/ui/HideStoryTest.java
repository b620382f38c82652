/*
 * MainActivity is built directly against the BackendStandIn.Running rule, and ProfileMenuTest is
 * reused to open the profile and to pick menu options by label. The same User object is checked
 * before and after each choice, so its blocked flag is seen to change locally while the request is
 * awaited afterwards by polling the rule's recorded requests. Hiding goes through a confirmation
 * dialog; showing again does not.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hiding one's story from a user, from that user's profile menu, asks first and tells the backend; the menu then shows it again at once. */
@RunWith(RobolectricTestRunner.class)
public class HideStoryTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void hidesAfterConfirmingAndShowsAgainFromTheProfileMenu() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ModalActivity modal = ProfileMenuTest.openAmysProfile(activity);
        User amy = ProfileMenuTest.amy(modal).user;

        ProfileMenuTest.pickOption(modal, modal.getString(R.string.hide_your_story));
        // Picking the menu option alone leaves the flag false; only confirming the dialog sets it.
        assertFalse(amy.blocked);
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.hide)).performClick();
        assertTrue(amy.blocked);
        assertEquals(modal.getString(R.string.user_reel_blocked, "amy"), ShadowToast.getTextOfLatestToast());
        // The path ends in the user's id, 101, and is polled because the request may be recorded
        // after the flag and the toast change.
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/friendships/block_friend_reel/101/"));

        // The option's label now names the unblock action with the username, which shows the menu
        // was rebuilt from the flag.
        ProfileMenuTest.pickOption(modal, modal.getString(R.string.menu_label_reel_unblock_username, "amy"));
        assertFalse(amy.blocked);
        assertEquals(modal.getString(R.string.user_reel_unblocked, "amy"), ShadowToast.getTextOfLatestToast());
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/friendships/unblock_friend_reel/101/"));
    }
}
