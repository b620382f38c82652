/*
 * Opens the product's customer-post editor directly rather than through the product page. It
 * builds a session and a product in code, then launches the modal under its fragment name with the
 * arguments that the product tag helper passes. The modal activity is built from the recorded
 * intent. The test selects a post in the list, presses Done, and waits for the modal to finish. It
 * uses its own backend rule and its own polling helper, because it does not extend the shared test
 * support class.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import app.stub.BackendStandIn;
import com.dalnera.modal.ModalActivity;
import com.dalnera.model.shopping.Product;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product's customer-post editor opens by its modal name, lists the candidate posts, and Done adds the selected one. */
@RunWith(RobolectricTestRunner.class)
public class ProductUgcTest {
    /**
     * The rule starts the test backend for each test and stops it afterwards.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void selectedPostIsAddedWithDone() throws Exception {
        // A bare activity is enough to host the launch, since only the intent it records is used.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession session = SessionFactory.create(host, new User("32", "shop.owner"), null, false);
        Product product = new Product();
        product.id = "77";
        product.I = "Linen shirt";
        // The arguments and modal name that the product editor's opener (ProductTagHelper.openProductEditor) passes.
        Bundle arguments = new Bundle();
        arguments.putSerializable("ugc_edit_mode", UgcEditMode.ADD_POSTS);
        arguments.putParcelable("product", product);
        arguments.putString("media_id", "700");
        new ModalLauncher(ModalActivity.class, "shopping_editable_feed", arguments, host, session.getUserId()).launch(host);
        // The launch is only recorded, so the modal is built from the next started intent, which
        // creates the editor fragment under its tag.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ProductUgcFragment editor = (ProductUgcFragment) modal.getSupportFragmentManager().findFragmentByTag("shopping_editable_feed");

        // Two candidate posts are expected once the feed has loaded.
        waitFor(() -> editor.adapter.itemStore.size() == 2);
        ListView list = editor.getListView();
        // The last row holds the second post at child index 1, whose id is 702.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        row.getChildAt(1).performClick();
        assertEquals(1, editor.adapter.getSelectedCount());
        assertEquals("702", editor.adapter.getSelectedIds().get(0));
        ActionBarHelper bar = modal.getActionBarHelper();
        // Done is checked to be enabled only after one post is selected.
        assertTrue(bar.primaryButton.isEnabled());
        bar.primaryButton.performClick();
        waitFor(modal::isFinishing);
    }

    /**
     * Polls for up to 30 s, idling the main looper and sleeping 10 ms each round. The final assert
     * turns a timeout into a test failure rather than a silent pass.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
