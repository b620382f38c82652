package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.user.follow.UpdatableButton;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The close friends toggle adds a person after the one-time notice, and removes one only once that is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class CloseFriendsToggleTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void addsAfterTheNoticeAndRemovesAfterConfirming() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdatableButton button = new UpdatableButton(activity);
        CloseFriendsToggle toggle = new CloseFriendsToggle(activity, () -> "close_friends", new ActionScheduler(), activity.session, button);
        User friend = new User("21", "friend");
        toggle.user = friend;
        toggle.state = CloseFriendsState.REMOVED;
        CloseFriendsToggle.updateButtonState(toggle);
        assertEquals(activity.getString(R.string.close_friends_button_add_to_list), button.getText().toString());

        button.performClick();
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.core1b_close_friends_confirm)).performClick();
        assertFalse(button.isEnabled());
        CommentThreadTest.waitFor(() -> toggle.state == CloseFriendsState.ADDED);
        assertTrue(friend.isCloseFriend());
        assertEquals(activity.getString(R.string.close_friends_button_added), button.getText().toString());
        assertTrue(this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST friendships/set_close_friends ") && s.contains("add=%5B%2221%22%5D")));

        button.performClick();
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.remove)).performClick();
        CommentThreadTest.waitFor(() -> toggle.state == CloseFriendsState.REMOVED);
        assertFalse(friend.isCloseFriend());
        assertTrue(button.isEnabled());
    }
}
