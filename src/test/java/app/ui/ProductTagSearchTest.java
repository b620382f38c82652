/*
 * Covers product tagging from the post edit screen and the tooltip shown there. The first test
 * walks the Tag dialog into the product search, which Robolectric records as a started-for-result
 * intent. It builds that search activity by hand, types a query, picks a result, and feeds the
 * result back to the edit activity. Saving is then checked through the requests the test backend
 * records. The second test only checks the tooltip's visibility and the counter kept in the
 * catalog session's preferences.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dalnera.creation.fragment.EditMediaInfoFragment;
import com.dalnera.modal.TransparentModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The edit post screen's Tag offers "Tag products": the product search lists the products found for the typed text, and the one tapped tags the post when it is saved. */
@RunWith(RobolectricTestRunner.class)
public class ProductTagSearchTest extends BackendTestSupport {
    @Test
    public void aProductFoundInTheSearchTagsThePost() throws Exception {
        EditMediaInfoFragment edit = EditPostInfoTest.openOwnPostsEditScreen(startApp());
        Activity editActivity = edit.getActivity();
        edit.getView().findViewById(R.id.edit_media_tag).performClick();
        // The Tag row opens a dialog, so its "Tag products" entry is found in the latest dialog
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tag_products).performClick();

        ShadowActivity.IntentForResult opened = shadowOf(editActivity).getNextStartedActivityForResult();
        // The intent was only recorded, so the search activity is built from it here and brought
        // to the resumed state.
        TransparentModalActivity modal = Robolectric.buildActivity(TransparentModalActivity.class, opened.intent).setup().get();
        ProductTagSearchFragment search = (ProductTagSearchFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // The first wait covers the load done when the screen opens, before any text is typed.
        waitFor(() -> search.controller.state == SearchState.LOADED && search.model.adapter.products.size() == 2);
        search.searchField.setText("tote");
        // Waiting for a query request that contains "tote" before checking the results again keeps
        // the next wait from passing on the results of the first load.
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST graphql/query") && s.contains("tote")));
        waitFor(() -> search.controller.state == SearchState.LOADED && search.model.adapter.products.size() == 2);

        View row = search.model.adapter.getView(0, null, search.listView);
        row.performClick();
        // A tapped product ends the search with a result, so the modal is finishing at once.
        assertTrue(modal.isFinishing());
        // Robolectric does not deliver results between activities, so the modal's result code and
        // intent are passed to the edit activity here.
        shadowOf(editActivity).receiveResult(opened.intent, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        assertEquals("Products: Linen tote", edit.productTagsView.getText().toString());

        edit.saveButton.performClick();
        // The edit request for post 207_1 must carry product id 8101, the picked tote, in its
        // body.
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST media/207_1/edit_media ") && s.contains("8101")));
    }

    /** The edit screen points its Tag row out with the "Tag products" tip, counted, which a tap on the row closes. */
    @Test
    public void theTagRowShowsTheTagProductsTip() throws Exception {
        EditMediaInfoFragment edit = EditPostInfoTest.openOwnPostsEditScreen(startApp());
        // Idling the main looper lets the tooltip's queued show run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.tagProductsTooltip.tooltip.isShowing());
        // Showing the tooltip once raises the stored count from 0 to 1.
        assertEquals(1, CatalogSession.getPreferences(edit.session()).getInt("tag_products_tooltip_seen_count", 0));
        edit.getView().findViewById(R.id.edit_media_tag).performClick();
        assertFalse(edit.tagProductsTooltip.tooltip.isShowing());
    }
}
