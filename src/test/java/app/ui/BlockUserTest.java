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

/** Blocking an account from its profile's menu asks first, then blocks it and tells the backend; unblocking the same way. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void blocksAndUnblocksFromTheProfileMenuAfterConfirming() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ModalActivity modal = ProfileMenuTest.openAmysProfile(activity);
        User amy = ProfileMenuTest.amy(modal).user;

        ProfileMenuTest.pickOption(modal, modal.getString(R.string.dialog_block_user_button));
        // Still unblocked after the option is picked, because the change waits for the
        // confirmation tap.
        assertFalse(amy.blocked);
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.yes_im_sure)).performClick();
        assertTrue(amy.blocked);
        assertEquals(modal.getString(R.string.user_blocked), ShadowToast.getTextOfLatestToast());
        // The request is awaited only after the local flag and toast are checked, so those come
        // first. The block targets id 101 in the path.
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/friendships/block/101/"));

        ProfileMenuTest.pickOption(modal, modal.getString(R.string.dialog_unblock_user_button));
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.yes_im_sure)).performClick();
        assertFalse(amy.blocked);
        assertEquals(modal.getString(R.string.user_unblocked), ShadowToast.getTextOfLatestToast());
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/friendships/unblock/101/"));
    }
}
