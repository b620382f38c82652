/*
 * The list view calls onScroll as it scrolls. Each call walks the rows now visible and logs a
 * media_hashtag_impression, tagged with the post's id, for every hashtag whose name has not been
 * seen yet. The seen set lives as long as this handler, so scrolling back to a row does not log it
 * again.
 */
package app.ui;

import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnera.model.hashtag.Hashtag;

import java.util.HashSet;
import java.util.Set;

// Logs each hashtag of a post's hashtags list once, when its row first comes into view.
public final class HashtagScrollHandler implements AbsListView.OnScrollListener {
    public final MediaHashtagsListFragment fragment;
    public final ListView listView;
    public final String mediaId;
    /**
     * Keyed by name, so two hashtags with the same name count once, and a null name is stored once
     * like any other.
     */
    private final Set<String> seen = new HashSet<>();

    public HashtagScrollHandler(MediaHashtagsListFragment fragment, ListView listView, String mediaId) {
        this.fragment = fragment;
        this.listView = listView;
        this.mediaId = mediaId;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The loop stops at the end of the visible range or at the last item, whichever comes
        // first. With first 3, 4 visible and 5 in total, it reads items 3 and 4.
        for (int position = firstVisibleItem; position < firstVisibleItem + visibleItemCount && position < totalItemCount; position++) {
            Object item = view.getItemAtPosition(position);
            // Set.add returns false for a name already present, which skips repeats, and rows that
            // are not Hashtag objects are passed over.
            if (item instanceof Hashtag && this.seen.add(((Hashtag) item).name)) {
                Hashtag hashtag = (Hashtag) item;
                AnalyticsEvent.create("media_hashtag_impression", this.fragment).addString("hashtag_id", hashtag.id).addString("hashtag_name", hashtag.name).addString("media_id", this.mediaId).log();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
