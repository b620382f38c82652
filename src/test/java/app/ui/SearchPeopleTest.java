package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import info.greensoft.igplus.R;

import java.nio.file.Paths;

import addonserver.AddonServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Explore's search bar opens the search screen; typing in its people tab lists the backend's users, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        this.backend = BackendStandIn.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, this.backend.baseUrl());
        if (System.getProperty("addon.api.url") == null) {
            System.setProperty("addon.api.url", new AddonServer(0, Paths.get("stubs/server/addonserver")).baseUrl());
        }
    }

    @After
    public void stopBackend() {
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
        this.backend.stop();
    }

    /** Opens the search screen the way explore's search bar does: a tap on its field. */
    static SearchHostFragment openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserSession session = SessionFactory.create(main, new User("1", "viewer"), null, false);
        SearchEditText bar = new SearchEditText(main);
        new TopicalExploreSearchHelper(main, main, session).attachSearchField(bar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent opened = shadowOf(main).getNextStartedActivity();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        return (SearchHostFragment) modal.getSupportFragmentManager().getFragments().get(0);
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void typedQueryListsUsersAndATapOpensTheProfile() throws Exception {
        SearchHostFragment search = openSearch();
        SearchEditText field = search.getView().findViewById(R.id.search_host_field);
        field.setText("am");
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
    }
}
