package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A business profile's Shop button opens its shoppable posts as a grid; a tapped post shows them as a feed. */
@RunWith(RobolectricTestRunner.class)
public class ShoppableTabTest extends BackendTestSupport {
    @Test
    public void shopOpensTheShoppablePostsGridAndATappedPostTheFeed() throws Exception {
        ModalActivity amy = openAmysProfile(startApp());
        ListView profile = profileList(amy);

        laidOut(profile, R.id.business_action_button_shop).performClick();
        ModalActivity shop = openedModal(amy);
        ProfileShoppableMediaFragment tab = (ProfileShoppableMediaFragment) shop.getSupportFragmentManager().getFragments().get(0);
        ListView list = tab.getListView();
        ViewGroup row = (ViewGroup) laidOut(list, R.id.media_set_row_content_identifier);
        assertEquals(3, row.getChildCount());
        assertEquals(shop.getString(R.string.profile_shoppable_feed_notice), ((TextView) laidOut(list, R.id.notice_text_view)).getText().toString());

        row.getChildAt(0).performClick();
        assertTrue(((ShoppingFeedAdapter) tab.getListAdapter()).isFeedMode());
    }
}
