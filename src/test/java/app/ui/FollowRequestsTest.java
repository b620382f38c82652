package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The viewer's own followers list heads with its follow requests row (their count), which opens the requests, loaded from friendships/pending/ with how the viewer stands with each, and narrowed by a query; each request is confirmed or deleted. */
@RunWith(RobolectricTestRunner.class)
public class FollowRequestsTest extends BackendTestSupport {
    @Test
    public void ownFollowersListOpensTheFollowRequests() throws Exception {
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView profile = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        waitFor(() -> laidOut(profile).findViewById(R.id.row_profile_header_textview_followers_container) != null
                && "1.2K".equals(((TextView) profile.findViewById(R.id.row_profile_header_textview_followers_count)).getText().toString()));
        profile.findViewById(R.id.row_profile_header_textview_followers_container).performClick();
        ModalActivity followers = openedModal(main);
        FollowingFragment list = (FollowingFragment) followers.getSupportFragmentManager().findFragmentByTag("app.ui.FollowingFragment");
        waitFor(() -> list.currentPageFragment() != null && list.currentPageFragment().getView() != null);

        // The follow requests row heads the viewer's own followers: the first requester's picture and the count.
        ListView people = list.currentPageFragment().getListView();
        waitFor(() -> laidOut(people).findViewById(R.id.group_follow_request_count) != null);
        assertEquals("2", ((TextView) people.findViewById(R.id.group_follow_request_count)).getText().toString());
        ((View) people.findViewById(R.id.group_follow_request_count).getParent()).performClick();
        ModalActivity requestsPage = openedModal(followers);
        FollowingTabFragment requests = (FollowingTabFragment) requestsPage.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> requests.requestsAdapter.allUsers.size() == 2);
        // How the viewer stands with each requester comes after them (friendships/show_many/): cara is followed already.
        waitFor(() -> FriendshipCache.getInstance(requests.userSession).isFollowing("121"));
        assertEquals(2, requests.getListView().getCount());
        assertEquals("cara", username(requests.getListView(), 0));

        requests.requestsAdapter.filterUsers("Dan");
        assertEquals(1, requests.getListView().getCount());
        assertEquals("dan", username(requests.getListView(), 0));

        // Confirm approves cara's request and Delete ignores dan's: each leaves the list once the backend has it.
        requests.requestsAdapter.filterUsers(null);
        laidOut(requests.getListView()).getChildAt(0).findViewById(R.id.follow_request_approve).performClick();
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/friendships/approve/121/") && requests.getListView().getCount() == 1);
        assertEquals("dan", username(requests.getListView(), 0));
        laidOut(requests.getListView()).getChildAt(0).findViewById(R.id.follow_request_ignore).performClick();
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/friendships/ignore/122/") && requests.getListView().getCount() == 0);
    }

    private static ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String username(ListView list, int position) {
        return ((TextView) laidOut(list).getChildAt(position).findViewById(R.id.follow_list_username)).getText().toString();
    }
}
