/*
 * Opens the viewer's profile tab, waits for the followers count to read "1.2K", and taps it to
 * open the following screen in a modal. The people page is checked first. Tapping the fixed tab
 * bar's second tab then switches the fragment's mode to HASHTAGS and its current page to the
 * followed tags. The laidOut helper measures and lays out a list at 1080 by 1920 so that its rows
 * exist as child views before they are read.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile's followers count opens the following screen: its people tab lists the followers, its hashtags tab the tags followed. */
@RunWith(RobolectricTestRunner.class)
public class FollowingListTest extends BackendTestSupport {
    @Test
    public void followersCountOpensTheListWhoseHashtagsTabShowsTheTagsFollowed() throws Exception {
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView profile = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        // The count is tappable once the profile's user has loaded.
        waitFor(() -> laidOut(profile).findViewById(R.id.row_profile_header_textview_followers_count) != null
                && "1.2K".equals(((TextView) profile.findViewById(R.id.row_profile_header_textview_followers_count)).getText().toString()));
        profile.findViewById(R.id.row_profile_header_textview_followers_container).performClick();

        ModalActivity modal = openedModal(main);
        FollowingFragment following = (FollowingFragment) modal.getSupportFragmentManager().findFragmentByTag("app.ui.FollowingFragment");
        // The viewer's own followers come under the follow requests' title (with its divider) and row.
        waitFor(() -> following.currentPageFragment() != null && following.currentPageFragment().getListView().getCount() == 5);
        // With the three header rows at positions 0 to 2, the two followers sit at 3 and 4.
        assertEquals("amy", usernameAt(following.currentPageFragment().getListView(), 3));
        assertEquals("ben", usernameAt(following.currentPageFragment().getListView(), 4));

        ((FixedTabBar) following.getView().findViewById(R.id.fixed_tabbar_view)).getChildAt(1).performClick();
        // The mode changes as soon as the tab is tapped, but the new page's list loads
        // asynchronously, hence the wait that follows.
        assertEquals(FollowingMode.HASHTAGS, following.mode);
        waitFor(() -> following.currentPageFragment() != null && following.currentPageFragment().getListView().getCount() == 1);
        View row = laidOut(following.currentPageFragment().getListView()).getChildAt(0);
        // Any "#" in the shown tag is removed before comparing, so the check holds whether or not
        // the row prefixes the name with it.
        assertEquals("travel", ((TextView) row.findViewById(R.id.row_hashtag_textview_tag_name)).getText().toString().replace("#", ""));
    }

    private static ListView laidOut(ListView list) {
        // EXACTLY specs give the list a real size; without a measure and layout pass a ListView
        // creates no child views and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String usernameAt(ListView list, int position) {
        // getChildAt counts visible children, so the position matches the adapter position only
        // while the list is scrolled to its top, as it is here.
        return ((TextView) laidOut(list).getChildAt(position).findViewById(R.id.follow_list_username)).getText().toString();
    }
}
