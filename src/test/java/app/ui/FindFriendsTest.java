package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find friends opens by its name in a modal screen; its own search field lists the backend's users in place of the empty view. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        this.backend = BackendStandIn.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, this.backend.baseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
        this.backend.stop();
    }

    @Test
    public void typingInItsFieldListsUsers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SessionFactory.create(main, new User("1", "viewer"), null, false);
        Bundle arguments = new Bundle();
        arguments.putString("find_friends_session_id", "settings");
        new ModalLauncher(ModalActivity.class, "app.ui.FindFriendsFragment", arguments, main, "1").launch(main);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        FindFriendsFragment friends = (FindFriendsFragment) modal.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, friends.getView().findViewById(R.id.empty_view).getVisibility());

        SearchEditText field = friends.getView().findViewById(R.id.search_edit_text);
        field.setText("am");
        SearchPeopleTest.waitFor(() -> friends.adapter.getUserIds().size() == 2);
        ListView list = friends.listView;
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView username = list.getChildAt(1).findViewById(R.id.row_search_user_username);
        assertEquals("amir", username.getText().toString());
        assertTrue(friends.session.searchSessionId.startsWith("settings_"));
    }
}
