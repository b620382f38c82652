package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The own profile's posts (feed/user/<id>/) show as a grid, three to a row; the list tab shows them as full posts, the grid tab as a grid again. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePostsGridOrListTest extends BackendTestSupport {
    @Test
    public void theListTabShowsTheGridsPostsAsFullPostsAndTheGridTabAsAGridAgain() throws Exception {
        UserDetailFragment profile = openOwnPosts();
        ListView list = profile.getListView();

        // The tabs: grid, toggle, list, close friends.
        ((ViewGroup) laidOut(list, R.id.layout_button_group_view_switcher_buttons)).getChildAt(2).performClick();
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

        // Of the four posts, the second alone is shared with close friends: the tab's grid holds it alone.
        laidOut(list, R.id.close_friends_tab_button).performClick();
        waitFor(() -> shown(profile.profileController, AssetList.class) == 1);
        AssetList row = null;
        for (int i = 0; row == null; i++) {
            row = profile.profileController.getItem(i) instanceof AssetList ? (AssetList) profile.profileController.getItem(i) : null;
        }
        assertEquals(1, row.size());
        assertEquals("302_1", ((Media) row.get(0)).getId());
    }

    /** A grid post shows its picture; tapped, it opens the posts as a list, at that post; back shows the grid again. */
    @Test
    public void aTappedGridPostOpensTheListAtThatPost() throws Exception {
        UserDetailFragment profile = openOwnPosts();
        ListView list = profile.getListView();
        int row = 0;
        while (!(profile.profileController.getItem(row) instanceof AssetList)) {
            row++;
        }
        IgImageView tile = (IgImageView) ((ViewGroup) profile.profileController.getView(row, null, list)).getChildAt(1);
        // The tile shows its post's picture, from the stand-in.
        waitFor(() -> tile.isImageLoaded);
        assertTrue(this.backend.standIn.requests.contains("GET /api/v1/media/302_1.jpg"));
        tile.performClick();
        assertEquals(0, shown(profile.profileController, AssetList.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WatchLiveTest.laidOut(list);
        assertEquals("302_1", ((Media) profile.profileController.getItem(list.getFirstVisiblePosition())).getId());

        profile.getActivity().onBackPressed();
        assertEquals(2, shown(profile.profileController, AssetList.class));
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
