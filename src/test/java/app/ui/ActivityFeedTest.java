package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The NEWS tab shows the activity feed, its stories loaded from news/inbox/; a branded content account opens its inbox there. */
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
        MainActivity activity = openNewsTab(new User("1", "viewer"));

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
        String shown = rowTexts(feed.getListView());
        assertTrue(shown, shown.contains("marta started following you."));
        assertTrue(shown, shown.contains("jonas liked your photo."));
    }

    @Test
    public void brandedContentInboxOpensFromTheActivityTab() throws Exception {
        User business = new User("7", "brand.partner");
        business.brandedContentEligible = true;
        MainActivity activity = openNewsTab(business);
        assertTrue(click(activity.findViewById(R.id.main_action_bar_container), "Branded Content"));
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        BrandedContentInboxFragment inbox = (BrandedContentInboxFragment) modal.getSupportFragmentManager().getFragments().get(0);
        long deadline = System.currentTimeMillis() + 10000;
        while (!inbox.hasItems() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String shown = rowTexts(inbox.getListView());
        assertTrue(shown, shown.contains("lumen.studio tagged you as a business partner."));
        assertTrue(shown, shown.contains("kora.shoes asked to tag you as a business partner."));
        assertFalse(inbox.isLoading());
    }

    // The signed-in user's session, as the app makes it at login, named on MainActivity's intent; the NEWS tab is tapped.
    private static MainActivity openNewsTab(User user) {
        UserSession session = SessionFactory.create(RuntimeEnvironment.getApplication(), user, null, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(SessionFactory.USER_ID_KEY, session.getUserId());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup tabBar = activity.findViewById(R.id.main_tab_bar);
        tabBar.getChildAt(TabType.NEWS.ordinal()).performClick();
        assertEquals(TabType.NEWS, activity.getCurrentTab());
        return activity;
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return ((View) view.getParent()).performClick() || view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String rowTexts(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(1) instanceof TextView) {
                shown.append(((TextView) ((ViewGroup) row).getChildAt(1)).getText()).append('\n');
            }
        }
        return shown.toString();
    }
}
