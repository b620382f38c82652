/*
 * Opens Amy's profile in a modal and toggles the header's close friends button twice. Adding goes
 * through the notice's confirm button, then waits for the user model to flip and the button to
 * come back enabled, and checks the set_close_friends post. Removing goes through Remove: the
 * button is disabled while the request runs, then shows the add label again. The test ends with
 * Amy out of the close friends, as she began.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.user.follow.UpdatableButton;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A follower's profile has the close friends toggle: it adds them after the one-time notice, and removes them once that is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class CloseFriendsToggleTest {
    /**
     * The rule runs a fresh backend around each test and keeps a log of what the app sends.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void followersProfileAddsAfterTheNoticeAndRemovesAfterConfirming() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ModalActivity modal = BackendTestSupport.openAmysProfile(activity);
        // The button exists only once the profile's list has laid out its header row.
        UpdatableButton button = (UpdatableButton) BackendTestSupport.laidOut(BackendTestSupport.profileList(modal), R.id.row_profile_header_close_friends_button);
        // The user that the button updates, so isCloseFriend follows each toggle.
        User amy = ProfileMenuTest.amy(modal).user;
        assertEquals(modal.getString(R.string.close_friends_button_add_to_list), button.getText().toString());

        button.performClick();
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.core1b_close_friends_confirm)).performClick();
        // Both must hold: the model changes, and the button comes back enabled only once the
        // request is done.
        CommentThreadTest.waitFor(() -> amy.isCloseFriend() && button.isEnabled());
        assertEquals(modal.getString(R.string.close_friends_button_added), button.getText().toString());
        // The add parameter is URL-encoded: a JSON list holding the one id "101".
        assertTrue(this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST friendships/set_close_friends ") && s.contains("add=%5B%22101%22%5D")));

        button.performClick();
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.remove)).performClick();
        // Checked before any wait: the button is disabled as soon as the removal starts.
        assertFalse(button.isEnabled());
        CommentThreadTest.waitFor(() -> !amy.isCloseFriend() && button.isEnabled());
        assertEquals(modal.getString(R.string.close_friends_button_add_to_list), button.getText().toString());
    }
}
