package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import com.dalnera.reels.fragment.ReelViewerFragment;
import com.dalnera.user.follow.FollowButton;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Explore's search bar opens the search screen; typing in its people tab lists the backend's users, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleTest extends BackendTestSupport {
    @Test
    public void typedQueryListsUsersAndATapOpensTheProfile() throws Exception {
        SearchHostFragment search = openSearch();
        ((TextView) search.getView().findViewById(R.id.search_host_field)).setText("am");
        SearchUsersFragment people = (SearchUsersFragment) search.getChildFragmentManager().findFragmentByTag("USERS");
        waitFor(() -> people.adapter.getUserIds().size() == 2);
        ListView list = people.listView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView username = list.getChildAt(0).findViewById(R.id.row_search_user_username);
        assertEquals("amy", username.getText().toString());

        list.getChildAt(0).findViewById(R.id.row_search_user_container).performClick();
        Intent profile = shadowOf(search.getActivity()).getNextStartedActivity();
        assertEquals("profile", profile.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("201", profile.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("UserDetailFragment.EXTRA_USER_ID"));
        // Once the profile has loaded its user, the action bar's title is the username.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, profile).setup().get();
        UserDetailFragment shown = (UserDetailFragment) modal.getSupportFragmentManager().findFragmentByTag("profile");
        waitFor(() -> shown.user != null);
        assertEquals("amy", ((TextView) modal.findViewById(R.id.action_bar_textview_title)).getText().toString());
        // Her story answer carries a pending request with her live broadcast: her avatar pulses, and a tap opens it.
        waitFor(() -> shown.profileController.storyModel != null);
        ListView header = shown.getListView();
        header.measure(0, 0);
        header.layout(0, 0, 1080, 1920);
        com.dalnera.reels.fragment.ViewerTestSupport.find(header, com.dalnera.ui.widget.imageview.PulsingMultiImageView.class).performClick();
        Intent story = shadowOf(modal).getNextStartedActivity();
        assertEquals("17931_request", story.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID"));
    }

    /** A name no user has lists none, and says so. */
    @Test
    public void anUnknownNameListsNoUsers() throws Exception {
        SearchHostFragment search = openSearch();
        ((TextView) search.getView().findViewById(R.id.search_host_field)).setText("xqzverd");
        SearchUsersFragment people = (SearchUsersFragment) search.getChildFragmentManager().findFragmentByTag("USERS");
        ListView list = people.listView;
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return EditProfileTest.shows(list, search.getString(R.string.no_users_found));
        });
        assertEquals(0, people.adapter.getUserIds().size());
    }

    /** With nothing typed, the people the backend suggests show; a long press on one offers to hide it, and Hide takes it off. */
    @Test
    public void theEmptyQueryShowsTheSuggestionsAndOneIsHidden() throws Exception {
        SearchHostFragment search = openSearch();
        SearchUsersFragment people = (SearchUsersFragment) search.getChildFragmentManager().findFragmentByTag("USERS");
        waitFor(() -> people.adapter.getUserIds().subList(0, Math.min(3, people.adapter.getUserIds().size())).equals(java.util.List.of("41", "42", "43")));
        ListView list = people.listView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.view.View omar = list.getChildAt(2);
        assertEquals("omar", ((TextView) omar.findViewById(R.id.row_search_user_username)).getText().toString());

        omar.findViewById(R.id.row_search_user_container).performLongClick();
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(EditProfileTest.shows(dialog, "Hide omar from your searches?"));
        dialog.findViewById(R.id.primary_button_row).performClick();
        assertEquals(java.util.List.of("41", "43"), people.adapter.getUserIds().subList(0, 2));
    }

    /** ben has a story in the home feed's tray: his row's ring opens the story viewer on it. */
    @Test
    public void aRowsStoryRingOpensTheViewerOnThatUsersStory() throws Exception {
        MainActivity main = startApp();
        MainFeedFragment feed = (MainFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        waitFor(() -> ApiClient.instance.getReelStore(feed.session).getReel("102") != null);
        SearchHostFragment search = openSearch(main);
        ListView list = searched(search, "ben");

        list.getChildAt(0).findViewById(R.id.row_search_avatar_with_ring).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReelViewerFragment viewer = (ReelViewerFragment) openedModal(search.getActivity()).getSupportFragmentManager().getFragments().get(0);
        assertEquals("102", viewer.currentReel.getId());
        assertEquals("ben", ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).titleText.getText().toString());
    }

    /** A row's follow button follows the user at the backend, and shows the user followed. */
    @Test
    public void aRowsFollowButtonFollowsTheUser() throws Exception {
        ListView list = searched(openSearch(), "amir");
        FollowButton follow = list.getChildAt(0).findViewById(R.id.row_search_user_follow_button);
        assertEquals(android.view.View.VISIBLE, follow.getVisibility());
        assertFalse(follow.isSelected());
        // amir is verified: the badge beside his name is about the name's text size.
        TextView username = list.getChildAt(0).findViewById(R.id.row_search_user_username);
        assertEquals(username.getTextSize(), username.getCompoundDrawables()[2].getBounds().height(), username.getTextSize() / 4);

        follow.performClick();
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/friendships/create/202/"));
        assertTrue(follow.isSelected());
        assertEquals(list.getContext().getString(R.string.follow_button_following), follow.getText().toString());
    }

    /** The people tab's list once it shows the one user the query finds. */
    private static ListView searched(SearchHostFragment search, String query) throws InterruptedException {
        ((TextView) search.getView().findViewById(R.id.search_host_field)).setText(query);
        SearchUsersFragment people = (SearchUsersFragment) search.getChildFragmentManager().findFragmentByTag("USERS");
        waitFor(() -> people.adapter.getUserIds().size() == 1);
        people.listView.measure(0, 0);
        people.listView.layout(0, 0, 1080, 1920);
        return people.listView;
    }
}
