package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A suggested-users unit's "see all" opens the discover-people screen: new and all suggestions from discover/ayml/; a tap on one opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class SuggestedPeopleTest extends BackendTestSupport {
    /** From the home feed, a suggested-users unit's "see all" opens the discover-people screen with its list loaded. */
    static FindPeopleListener openSuggestedPeople() throws Exception {
        MainFeedFragment feed = FeedUnitsTest.startOnTheFeed();
        ((NetegoCarouselHolder) FeedUnitsTest.rowOf(feed, FeedUnitsTest.unit(feed, "suggested_1")).getTag()).seeAllButton.performClick();

        ModalActivity page = openedModal(feed.getActivity());
        FindPeopleListener people = (FindPeopleListener) page.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> people.adapter.seenIds.size() == 3);
        return people;
    }

    /** The names the list shows, in order, and the row of the one named. */
    static List<String> shownNames(FindPeopleListener people, String named, View[] row) {
        ListView list = people.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.row_recommended_user_username);
            if (name != null) {
                names.add(name.getText().toString());
                row[0] = named.equals(name.getText().toString()) ? list.getChildAt(i) : row[0];
            }
        }
        return names;
    }

    @Test
    public void seeAllOpensTheSuggestedPeople() throws Exception {
        FindPeopleListener people = openSuggestedPeople();
        View[] omar = new View[1];
        assertEquals(List.of("nora", "omar", "pia"), shownNames(people, "omar", omar));

        omar[0].findViewById(R.id.row_recommended_user_imageview).performClick();
        assertEquals("42", shadowOf(people.getActivity()).getNextStartedActivity().getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("UserDetailFragment.EXTRA_USER_ID"));
    }

    /** A row's overflow menu offers "Dismiss", which takes that person off the list. */
    @Test
    public void aRowsMenuDismissesThatPerson() throws Exception {
        FindPeopleListener people = openSuggestedPeople();
        View[] omar = new View[1];
        shownNames(people, "omar", omar);
        omar[0].findViewById(R.id.row_recommended_overflow_menu).performClick();
        ListView menu = com.dalnera.reels.fragment.ViewerTestSupport.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(people.getString(R.string.dismiss_user), menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
        assertEquals(List.of("nora", "pia"), shownNames(people, "omar", new View[1]));
    }
}
