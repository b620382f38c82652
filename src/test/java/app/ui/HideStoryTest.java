package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hiding one's story from a user asks first, then tells the backend; a hidden user's one-item menu shows it again. */
@RunWith(RobolectricTestRunner.class)
public class HideStoryTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void hidesAfterConfirmingAndShowsAgainFromTheMenu() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BlockUserHelper helper = new BlockUserHelper(activity, activity.session);
        User user = new User("21", "friend");

        helper.showBlockDialog(user, null, "profile", false, false);
        assertFalse(user.blocked);
        View hide = HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.hide));
        hide.performClick();
        assertTrue(user.blocked);
        assertEquals(activity.getString(R.string.user_reel_blocked, "friend"), ShadowToast.getTextOfLatestToast());
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/friendships/block_friend_reel/21/"));

        helper.showBlockDialog(user, null, "profile", false, false);
        PostOptionsMenuTest.pick(activity.getString(R.string.menu_label_reel_unblock_username, "friend"));
        assertFalse(user.blocked);
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/friendships/unblock_friend_reel/21/"));
    }
}
