package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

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
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void followersProfileAddsAfterTheNoticeAndRemovesAfterConfirming() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ModalActivity modal = ProfileMenuTest.openAmysProfile(activity);
        ListView list = ProfileMenuTest.amy(modal).getListView();
        UpdatableButton[] found = new UpdatableButton[1];
        CommentThreadTest.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            found[0] = list.findViewById(R.id.row_profile_header_close_friends_button);
            return found[0] != null && found[0].getVisibility() == View.VISIBLE;
        });
        UpdatableButton button = found[0];
        User amy = ProfileMenuTest.amy(modal).user;
        assertEquals(modal.getString(R.string.close_friends_button_add_to_list), button.getText().toString());

        button.performClick();
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.core1b_close_friends_confirm)).performClick();
        CommentThreadTest.waitFor(() -> amy.isCloseFriend() && button.isEnabled());
        assertEquals(modal.getString(R.string.close_friends_button_added), button.getText().toString());
        assertTrue(this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST friendships/set_close_friends ") && s.contains("add=%5B%22101%22%5D")));

        button.performClick();
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.remove)).performClick();
        assertFalse(button.isEnabled());
        CommentThreadTest.waitFor(() -> !amy.isCloseFriend() && button.isEnabled());
        assertEquals(modal.getString(R.string.close_friends_button_add_to_list), button.getText().toString());
    }
}
