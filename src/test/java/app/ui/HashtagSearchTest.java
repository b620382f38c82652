package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search screen's tags tab lists the hashtags the backend finds for the typed text; a tap opens one and keeps it among the recent ones. */
@RunWith(RobolectricTestRunner.class)
public class HashtagSearchTest extends BackendTestSupport {
    /** The search screen's tags tab, with the two hashtags found for "sun" laid out in its list. */
    static HashtagSearchFragment searchSun() throws InterruptedException {
        return search("sun", 2);
    }

    /** The tags tab with this query typed, once the hashtags found for it (this many) are laid out. */
    static HashtagSearchFragment search(String query, int found) throws InterruptedException {
        SearchHostFragment search = openSearch();
        ViewGroup tabs = search.getView().findViewById(R.id.search_host_tabs);
        tabs.getChildAt(1).performClick();
        ((TextView) search.getView().findViewById(R.id.search_host_field)).setText(query);
        HashtagSearchFragment tags = (HashtagSearchFragment) search.getChildFragmentManager().findFragmentByTag("TAGS");
        waitFor(() -> tags.adapter.hashtags.size() == found && !tags.adapter.loading);
        tags.listView.measure(0, 0);
        tags.listView.layout(0, 0, 1080, 1920);
        return tags;
    }

    @Test
    public void typedTextListsHashtagsAndATapOpensOne() throws Exception {
        HashtagSearchFragment tags = searchSun();
        ListView list = tags.listView;
        TextView subtitle = list.getChildAt(0).findViewById(R.id.row_hashtag_textview_tag_subtitle);
        assertEquals("1.3M posts", subtitle.getText().toString());

        list.getChildAt(0).findViewById(R.id.row_hashtag_container).performClick();
        Intent opened = shadowOf(tags.getActivity()).getNextStartedActivity();
        assertEquals("app.ui.HashtagFeedFragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        Hashtag hashtag = opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getParcelable("hashtag");
        assertEquals("sunset", hashtag.name);
        assertEquals("sunset", HashtagTracker.instance.getHashtags().get(0).name);
    }

    @Test
    public void aQuerySearchedAgainListsEachHashtagOnce() throws Exception {
        HashtagSearchFragment tags = searchSun();
        TextView field = tags.getParentFragment().getView().findViewById(R.id.search_host_field);
        for (String query : new String[]{"moon", "sun", "moon", "sun"}) {
            field.setText(query);
            waitFor(() -> !tags.adapter.loading);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(2, tags.adapter.hashtags.size());
    }
}
