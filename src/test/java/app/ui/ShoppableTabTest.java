package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A business profile's Shop button opens its shoppable posts as a grid; a tapped post shows them as a feed. One's own shop (corner.shop, logged in from settings' Add account) loads them too, and a pull asks for them again. */
@RunWith(RobolectricTestRunner.class)
public class ShoppableTabTest extends SettingsTestSupport {
    @After
    public void logOutTheBusinessAccount() {
        LoginTest.logOutOthers();
    }

    @Test
    public void shopOpensTheShoppablePostsGridAndATappedPostTheFeed() throws Exception {
        ModalActivity amy = openAmysProfile(startApp());
        ListView profile = profileList(amy);

        laidOut(profile, R.id.business_action_button_shop).performClick();
        ModalActivity shop = openedModal(amy);
        // The modal's first fragment is cast to the shoppable fragment, so the test fails at once
        // if Shop opened some other screen.
        ProfileShoppableMediaFragment tab = (ProfileShoppableMediaFragment) shop.getSupportFragmentManager().getFragments().get(0);
        ListView list = tab.getListView();
        ViewGroup row = (ViewGroup) laidOut(list, R.id.media_set_row_content_identifier);
        // A grid row of the shoppable list holds three post cells.
        assertEquals(3, row.getChildCount());
        assertEquals(shop.getString(R.string.profile_shoppable_feed_notice), ((TextView) laidOut(list, R.id.notice_text_view)).getText().toString());

        // Tapping a cell switches the same adapter into feed mode instead of opening a new screen,
        // which is why the check below reads the adapter's flag.
        row.getChildAt(0).performClick();
        assertTrue(((ShoppingFeedAdapter) tab.getListAdapter()).isFeedMode());
    }

    @Test
    public void ownShopLoadsItsPostsAndAPullAsksForThemAgain() throws Exception {
        MainActivity shop = LoginTest.logInAs(this, "corner.shop", "open.all.day").get();
        ((ViewGroup) shop.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        // The profile tab is clicked by its TabType ordinal and its fragment is found by the
        // enum's string as tag.
        ListView own = ((UserDetailFragment) shop.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        laidOut(own, R.id.business_action_button_shop).performClick();
        ModalActivity modal = openedModal(shop);
        ProfileShoppableMediaFragment tab = (ProfileShoppableMediaFragment) modal.getSupportFragmentManager().getFragments().get(0);
        laidOut(tab.getListView(), R.id.media_set_row_content_identifier);
        // The fragment marks this shop as the logged-in account's own profile.
        assertTrue(tab.isOwnProfile);
        // A pull down asks for them again.
        String request = "GET /api/v1/feed/user/11/shoppable_media/";
        // A downward finger drag across the modal's window triggers the pull to refresh.
        fingerDrag(modal.getWindow().getDecorView(), 200, 50, 450);
        // The first load already sent this request once, so a count of exactly 2 shows one
        // refresh; waiting for the loader to stop keeps the toast check from running before the
        // response is handled.
        waitFor(() -> backend.standIn.requests.stream().filter(request::equals).count() == 2 && !tab.feedLoader.isLoading());
        assertNull(ShadowToast.getLatestToast());
    }
}
