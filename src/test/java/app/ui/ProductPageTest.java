package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post's product tag, as the home feed loads it, opens the product page, which loads the product, its variants and related posts; its call to action opens the seller's page. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest extends BackendTestSupport {
    @Test
    public void aPostsProductTagOpensTheProductPage() throws Exception {
        ProductDetailsFragment page = openShirtPage();
        ModalActivity opened = (ModalActivity) page.getActivity();
        assertTrue(this.backend.standIn.requests.contains("GET /api/v1/commerce/products/77/details/"));

        ViewGroup list = page.getListView();
        View cta = null;
        View related = null;
        View variants = null;
        for (int i = 0; i < page.adapter.getCount(); i++) {
            View row = page.adapter.getView(i, null, list);
            cta = row.findViewById(R.id.cta_banner) != null ? row.findViewById(R.id.cta_banner) : cta;
            related = row.findViewById(R.id.related_media_title) != null ? row : related;
            variants = row.getTag() instanceof ThumbnailTag ? row : variants;
            if (row.findViewById(R.id.price) != null) {
                assertEquals("Linen Shirt", ((TextView) row.findViewById(R.id.name)).getText().toString());
                assertEquals("$40 $55", ((TextView) row.findViewById(R.id.price)).getText().toString());
            }
        }
        assertEquals(2, ((android.support.v7.widget.RecyclerView) related.findViewById(R.id.tracked_content)).getAdapter().getItemCount());
        // The page ends with the gap above the navigation bar.
        assertEquals(R.id.gap_binder_group, page.adapter.getView(page.adapter.getCount() - 1, null, list).getId());
        cta.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("https://shop.example.org/linen-shirt", String.valueOf(shadowOf(opened).getNextStartedActivity().getData()));

        // The navy variant is sold out; picking it makes it the product shown.
        FeedUnitsTest.layOut(variants);
        View navy = ((ViewGroup) variants).getChildAt(1);
        assertEquals(View.VISIBLE, navy.findViewById(R.id.sold_out_label).getVisibility());
        navy.performClick();
        assertEquals("78", page.adapter.product.getId());
    }

    /** One's own story tags one's own product: a tap on its sticker opens the product's page, whose edit button of the posts by customers offers add or remove, and opens the editable feed in that mode, for the story item the page came from. */
    @Test
    public void editOnOwnProductsCustomerPostsOpensTheEditableFeed() throws Exception {
        com.dalnera.reels.fragment.ReelViewerFragment viewer = openStory(startApp(), "1");
        tapSticker(viewer, ReelContextType.PRODUCT);
        ProductDetailsFragment[] shown = new ProductDetailsFragment[1];
        waitFor(() -> {
            for (android.support.v4.app.Fragment fragment : viewer.getActivity().getSupportFragmentManager().getFragments()) {
                shown[0] = fragment instanceof ProductDetailsFragment ? (ProductDetailsFragment) fragment : shown[0];
            }
            return shown[0] != null && shown[0].adapter.product != null;
        });
        ProductDetailsFragment page = shown[0];
        View edit = null;
        for (int i = 0; i < page.adapter.getCount(); i++) {
            View row = page.adapter.getView(i, null, page.getListView());
            edit = HashtagFollowButtonTest.withText(row, page.getString(R.string.shopping_viewer_edit)) != null ? row.findViewById(R.id.related_media_action_button) : edit;
        }
        edit.performClick();
        PostOptionsMenuTest.pick(page.getString(R.string.shopping_viewer_add_posts));
        ModalActivity opened = openedModal(page.getActivity());
        ProductUgcFragment editor = (ProductUgcFragment) opened.getSupportFragmentManager().findFragmentByTag("shopping_editable_feed");
        assertEquals(UgcEditMode.ADD_POSTS, editor.editMode);

        // Remove posts opens it in remove mode, for the post whose tag opened the page.
        edit.performClick();
        PostOptionsMenuTest.pick(page.getString(R.string.shopping_viewer_remove_posts));
        ProductUgcFragment remover = (ProductUgcFragment) openedModal(page.getActivity()).getSupportFragmentManager().findFragmentByTag("shopping_editable_feed");
        assertEquals(UgcEditMode.REMOVE_POSTS, remover.editMode);
        assertEquals("9001_1", remover.mediaId);
    }

    /** A tap on the product tag of a post of the home feed (202_102, the backend's, sold by ben) opens the product's page, loaded. */
    static ProductDetailsFragment openShirtPage() throws Exception {
        MainFeedFragment feed = FeedUnitsTest.startOnTheFeed();
        View tag = null;
        for (int i = 0; i < feed.adapter.getCount() && tag == null; i++) {
            tag = HashtagFollowButtonTest.withText(feed.adapter.getView(i, null, feed.getListView()), "Linen Shirt");
        }
        tag.performClick();
        ProductDetailsFragment page = (ProductDetailsFragment) openedModal(feed.getActivity()).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.adapter.product != null);
        return page;
    }
}
