package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' Find Contacts row opens find friends; its own search field lists the backend's users in place of the empty view. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest extends SettingsTestSupport {
    /** The settings' Find Contacts row tapped: find friends, once shown. */
    static FindFriendsFragment openFindFriends(SettingsTestSupport test) throws InterruptedException {
        UserOptionsFragment settings = test.openSettings();
        row(settings.getListView(), settings.getString(R.string.find_contacts_options_screen)).performClick();
        ModalActivity modal = (ModalActivity) settings.getActivity();
        waitFor(() -> modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof FindFriendsFragment);
        return (FindFriendsFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** Find friends opened from the settings, with "am" typed in its field and the two users it finds listed. */
    ListView typedAm() throws Exception {
        FindFriendsFragment friends = openFindFriends(this);
        assertEquals(View.VISIBLE, friends.getView().findViewById(R.id.empty_view).getVisibility());

        SearchEditText field = friends.getView().findViewById(R.id.search_edit_text);
        field.setText("am");
        waitFor(() -> friends.adapter.getUserIds().size() == 2);
        ListView list = friends.listView;
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void typingInItsFieldListsUsers() throws Exception {
        TextView username = typedAm().getChildAt(1).findViewById(R.id.row_search_user_username);
        assertEquals("amir", username.getText().toString());
    }

    /** A row's Follow sends the follow and shows the answer; with the backend gone, the next tap's unfollow fails and the button goes back. */
    @Test
    public void followSendsTheFriendshipRequest() throws Exception {
        TextView follow = typedAm().getChildAt(0).findViewById(R.id.row_search_user_follow_button);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        waitFor(() -> backend.standIn.sent.contains("POST friendships/create/201 user_id=201"));
        assertEquals("Following", follow.getText().toString());

        backend.standIn.stop();
        follow.performClick();
        assertEquals("Follow", follow.getText().toString());
        waitFor(() -> "Following".equals(follow.getText().toString()));
    }
}
