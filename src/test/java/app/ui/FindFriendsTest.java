package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find friends opens by its name in a modal screen; its own search field lists the backend's users in place of the empty view. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest extends BackendTestSupport {
    @Test
    public void typingInItsFieldListsUsers() throws Exception {
        MainActivity main = startApp();
        Bundle arguments = new Bundle();
        arguments.putString("find_friends_session_id", "settings");
        new ModalLauncher(ModalActivity.class, "app.ui.FindFriendsFragment", arguments, main, main.session.userId).launch(main);
        FindFriendsFragment friends = (FindFriendsFragment) openedModal(main).getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, friends.getView().findViewById(R.id.empty_view).getVisibility());

        SearchEditText field = friends.getView().findViewById(R.id.search_edit_text);
        field.setText("am");
        waitFor(() -> friends.adapter.getUserIds().size() == 2);
        ListView list = friends.listView;
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView username = list.getChildAt(1).findViewById(R.id.row_search_user_username);
        assertEquals("amir", username.getText().toString());
        assertTrue(friends.session.searchSessionId.startsWith("settings_"));
    }
}
