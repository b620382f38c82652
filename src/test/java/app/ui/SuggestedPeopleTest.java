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
    @Test
    public void seeAllOpensTheSuggestedPeople() throws Exception {
        MainFeedFragment feed = FeedUnitsTest.startOnTheFeed();
        MediaItemSource unit = new MediaItemSource();
        unit.id = "suggested_2";
        unit.title = "Suggested for You";
        unit.kind = SuggestedCardStyle.NO_CONTENT_THUMBNAIL;
        RecommendedUserItem card = new RecommendedUserItem();
        card.user = new User("41", "nora");
        unit.items.add(card);
        feed.adapter.insertItem(new FeedItem2(unit.id, FeedItemType.SUGGESTED_USERS, unit), 1);
        ((NetegoCarouselHolder) FeedUnitsTest.rowOf(feed, unit).getTag()).seeAllButton.performClick();

        ModalActivity page = openedModal(feed.getActivity());
        FindPeopleListener people = (FindPeopleListener) page.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> people.adapter.seenIds.size() == 3);
        ListView list = people.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        View omar = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.row_recommended_user_username);
            if (name != null) {
                names.add(name.getText().toString());
                omar = "omar".equals(name.getText().toString()) ? list.getChildAt(i) : omar;
            }
        }
        assertEquals(List.of("nora", "omar", "pia"), names);

        omar.findViewById(R.id.row_recommended_user_imageview).performClick();
        assertEquals("42", shadowOf(page).getNextStartedActivity().getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("UserDetailFragment.EXTRA_USER_ID"));
    }
}
