/*
 * Drives a place page's related-business row through a tap, a long press and a dismissal, reading
 * results from the list's attached children and from the intents the activity starts. The single
 * test opens the page through a helper of another test, waits for the adapter's userModel, then
 * checks each step in order: the report step clears that model and swaps the business row for a
 * dismissable one, so the later checks depend on it. rowWith sees only children the list has laid
 * out, so a layout pass comes before each search that needs fresh rows.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A place's page shows its related business (facebook_places/ig_business/): a tap opens its profile, a long press reports it, and the reported row can be dismissed. */
@RunWith(RobolectricTestRunner.class)
public class RelatedBusinessTest extends BackendTestSupport {
    @Test
    public void relatedBusinessOpensItsProfileAndCanBeReported() throws Exception {
        ModalActivity placePage = LocationAboutPageTest.openMuseumPage();
        LocationFeedFragment place = (LocationFeedFragment) placePage.getSupportFragmentManager().getFragments().get(0);
        // The business row exists only once the backend answer has filled userModel; searching
        // earlier would find nothing.
        waitFor(() -> place.adapter.userModel != null);
        ListView list = place.getListView();
        // laidOut gives the ListView its children, and the first child holding a fullname view is
        // taken as the business row.
        View business = rowWith(LocationAboutPageTest.laidOut(list), R.id.fullname);
        assertEquals("museum_shop", ((TextView) business.findViewById(R.id.username)).getText().toString());

        business.performClick();
        Intent profile = shadowOf(placePage).getNextStartedActivity();
        // getNextStartedActivity consumes the profile intent, whose fragment arguments carry the
        // business's user id.
        assertEquals("3102", profile.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("UserDetailFragment.EXTRA_USER_ID"));

        business.performLongClick();
        // The long press shows a dialog list whose first item is the report choice.
        ListView items = HashtagPageTest.dialogList();
        items.performItemClick(items, 0, 0);
        // Reporting empties userModel, so after a new layout no child carries a fullname view.
        assertNull(place.adapter.userModel);
        assertNull(rowWith(LocationAboutPageTest.laidOut(list), R.id.fullname));
        View reported = rowWith(list, R.id.dismiss);
        assertNotNull(reported);
        // The dismiss view is tapped directly; a fresh layout afterwards must show no row holding
        // it.
        reported.findViewById(R.id.dismiss).performClick();
        assertNull(rowWith(LocationAboutPageTest.laidOut(list), R.id.dismiss));
    }

    /**
     * Returns the first attached child that has a view with the given id anywhere in its subtree,
     * or null when the list has no children or none matches; rows outside the current children are
     * not searched.
     */
    private static View rowWith(ListView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
