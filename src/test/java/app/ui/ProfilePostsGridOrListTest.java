package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The own profile's posts (feed/user/<id>/) show as a grid, three to a row; the list tab shows them as full posts, the grid tab as a grid again. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePostsGridOrListTest extends BackendTestSupport {
    @Test
    public void theListTabShowsTheGridsPostsAsFullPostsAndTheGridTabAsAGridAgain() throws Exception {
        UserDetailFragment profile = openOwnPosts();
        ListView list = profile.getListView();

        laidOut(list, R.id.layout_button_group_view_switcher_button_list).performClick();
        assertEquals(0, shown(profile.profileController, AssetList.class));
        assertEquals(4, shown(profile.profileController, Media.class));
        int first = 0;
        while (!(profile.profileController.getItem(first) instanceof Media)) {
            first++;
        }
        assertEquals("301_1", ((Media) profile.profileController.getItem(first)).getId());
        assertTrue(((ViewGroup) profile.profileController.getView(first, null, list)).getChildAt(0) instanceof IgProgressImageView);

        ((ViewGroup) laidOut(list, R.id.layout_button_group_view_switcher_buttons)).getChildAt(0).performClick();
        assertEquals(2, shown(profile.profileController, AssetList.class));
        assertEquals(0, shown(profile.profileController, Media.class));
    }

    @Test
    public void theCloseFriendsTabHoldsOnlyThePostsSharedWithCloseFriends() throws Exception {
        UserDetailFragment profile = openOwnPosts();
        ListView list = profile.getListView();

        // None of the four posts is shared with close friends: the tab tells what it will hold; its button tells of the list.
        laidOut(list, R.id.close_friends_tab_button).performClick();
        View edit = ProfileTabSectionsTest.waitForText(list, profile.getString(R.string.close_friends_profile_empty_button));
        assertEquals(0, shown(profile.profileController, AssetList.class));
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        edit.performClick();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The PROFILE tab tapped, once its four posts show as two grid rows. */
    private static UserDetailFragment openOwnPosts() throws InterruptedException {
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        UserDetailFragment profile = (UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString());
        waitFor(() -> shown(profile.profileController, AssetList.class) == 2);
        return profile;
    }

    private static int shown(ProfileFeedController posts, Class<?> kind) {
        int count = 0;
        for (int i = 0; i < posts.getCount(); i++) {
            count += kind.isInstance(posts.getItem(i)) ? 1 : 0;
        }
        return count;
    }
}
