package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

/** Blocking an account asks first, then blocks it at once and sends the block; the backend's answer is kept. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void blocksAfterConfirming() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        User user = new User("21", "friend");

        BlockUserDialog.showBlockDialog(activity, activity.session, user, false, null);
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.yes_im_sure)).performClick();
        assertTrue(user.blocked);
        assertEquals(activity.getString(R.string.user_blocked), ShadowToast.getTextOfLatestToast());
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/friendships/block/21/"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(user.blocked);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
