package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;

import addonserver.AddonServer;
import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The NEWS tab shows the activity feed: its stories load from news/inbox/ and show as rows. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        this.backend = BackendStandIn.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, this.backend.baseUrl());
        System.setProperty("addon.api.url", new AddonServer(0, Paths.get("stubs/server/addonserver")).baseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
        this.backend.stop();
    }

    @Test
    public void newsTabLoadsTheActivityStories() throws Exception {
        // The signed-in user's session, as the app makes it at login, named on MainActivity's intent.
        UserSession session = SessionFactory.create(RuntimeEnvironment.getApplication(), new User("1", "viewer"), null, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(SessionFactory.USER_ID_KEY, session.getUserId());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup tabBar = activity.findViewById(R.id.main_tab_bar);
        tabBar.getChildAt(TabType.NEWS.ordinal()).performClick();
        assertEquals(TabType.NEWS, activity.getCurrentTab());

        ActivityFeedFragment feed = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            feed = (ActivityFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.NEWS.toString()).getChildFragmentManager().getFragments().get(0);
            if (feed.hasItems()) {
                break;
            }
            Thread.sleep(10);
        }
        assertTrue(feed.hasItems());
        ListView list = feed.getListView();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(1) instanceof TextView) {
                shown.append(((TextView) ((ViewGroup) row).getChildAt(1)).getText()).append('\n');
            }
        }
        assertTrue(shown.toString(), shown.toString().contains("marta started following you."));
        assertTrue(shown.toString(), shown.toString().contains("jonas liked your photo."));
    }
}
