/*
 * Saves a feed post, opens the collection sheet from the feed's collection prompt and checks that
 * a tap on a collection sends the edit request and marks that collection. The prompt row and the
 * post's buttons row are found by holder class in the opened feed; the sheet is read through
 * recyclerIn, which walks the latest dialog's view tree, and the RecyclerView is laid out by hand
 * before and after the tap.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A post just saved offers "Save to collection": its sheet lists the collections, and a tap puts the post in one (collections/<id>/edit/). */
@RunWith(RobolectricTestRunner.class)
public class SaveToCollectionTest extends BackendTestSupport {
    @Test
    public void saveToCollectionShowsTheCollectionsAndATapAddsThePost() throws Exception {
        ListView list = FeedPostMediaTest.openFeed();
        CollectionCtaHolder collection = (CollectionCtaHolder) FeedPostMediaTest.findRow(list, CollectionCtaHolder.class, 0).getTag();
        SuggestionHolder buttons = null;
        // Buttons rows are scanned by index until the one for post 205_101 comes up; the loop has
        // no other end, so that row must be among them.
        for (int i = 0; buttons == null; i++) {
            SuggestionHolder row = (SuggestionHolder) FeedPostMediaTest.findRow(list, SuggestionHolder.class, i).getTag();
            buttons = "205_101".equals(row.item.getId()) ? row : null;
        }
        buttons.saveButton.performClick();
        // The prompt acts on the post just saved, so the save click comes first.
        collection.progressController.ctaView.performClick();

        RecyclerView collections = recyclerIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        waitFor(() -> collections.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes UNSPECIFIED for both sides; the fixed 1080 by 400 layout then gives
        // the RecyclerView its children.
        collections.measure(0, 0);
        collections.layout(0, 0, 1080, 400);
        View recipes = collections.getChildAt(0);
        assertEquals("Recipes", ((TextView) recipes.findViewById(R.id.collection_name)).getText().toString());
        recipes.performClick();
        // The stream runs over a copy of the sent log.
        waitFor(() -> new ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST collections/17841/edit ")));
        String sent = new ArrayList<>(this.backend.standIn.sent).stream().filter(s -> s.startsWith("POST collections/17841/edit ")).findFirst().get();
        // Decoding turns the form body's encoded brackets and quotes back, so the added ids read
        // as a JSON array.
        assertTrue(URLDecoder.decode(sent, "UTF-8").contains("added_media_ids=[\"205_101\"]"));
        // A new layout rebinds the first child so it shows the collection as selected after the
        // tap.
        collections.measure(0, 0);
        collections.layout(0, 0, 1080, 400);
        assertTrue(collections.getChildAt(0).findViewById(R.id.collection_image).isSelected());
    }

    /**
     * Depth-first: returns the view itself when it is a RecyclerView, else the first one found
     * among its children in order, or null; a view that is no ViewGroup ends the loop at once.
     */
    private static RecyclerView recyclerIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recyclerIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
