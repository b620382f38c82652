package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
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

/** A business profile's Shop button opens its shoppable posts, loaded from the backend into the grid. */
@RunWith(RobolectricTestRunner.class)
public class ShoppablePostsTest extends BackendTestSupport {
    @Test
    public void shopButtonOnABusinessProfileShowsItsShoppablePosts() throws Exception {
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView own = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        TextView bio = (TextView) ContactBusinessTest.laidOut(own, R.id.row_profile_header_textview_biography);
        waitFor(() -> bio.getText().toString().contains("@amy"));
        Spanned text = (Spanned) bio.getText();
        int at = text.toString().indexOf("@amy");
        shadowOf(main).clearNextStartedActivities();
        text.getSpans(at, at + 4, ClickableSpan.class)[0].onClick(bio);
        ModalActivity modal = openedModal(main);
        ListView amy = ((UserDetailFragment) modal.getSupportFragmentManager().findFragmentByTag("profile")).getListView();

        ContactBusinessTest.laidOut(amy, R.id.business_action_button_shop).performClick();
        ProfileShoppableMediaFragment shop = (ProfileShoppableMediaFragment) openedModal(modal).getSupportFragmentManager().getFragments().get(0);
        ShoppingFeedAdapter posts = (ShoppingFeedAdapter) shop.getListAdapter();
        waitFor(() -> !posts.isEmpty() && !shop.feedLoader.isLoading());
        assertEquals(4, posts.model.media.size());
        assertEquals("511_101", posts.model.getMedia(0).getId());
        // The grid: the notice row above two rows of three columns.
        assertTrue(posts.getItem(1) instanceof HeaderModel);
        assertEquals(4, posts.getCount());
        ViewGroup firstRow = LocationAboutPageTest.laidOut(shop.getListView()).findViewById(R.id.media_set_row_content_identifier);
        assertEquals(3, firstRow.getChildCount());
    }
}
