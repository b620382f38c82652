package app.ui;

import android.content.Context;
import android.text.TextUtils;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The tags tab's list: the hashtags found for the query (pages appended), the hashtags last opened for an empty
// query (the alternate list, with its own rank token), "no hashtags found", and the status row ("Searching…", or
// "search for" to retry) while a request is out.
public final class HashtagResultsAdapter extends SectionedAdapter {
    public final SearchStatusItem status = new SearchStatusItem();
    public final EmptyStateItem statusState = new EmptyStateItem();
    public final List<Hashtag> hashtags = new ArrayList<>();
    private final Map<String, RowPosition> rowStates = new HashMap<>();
    private final Context context;
    private final SearchStore searchStore;
    private final LoadingStateItem noResultsRow;
    private final HashtagRowAdapter hashtagRows;
    private final SearchStatusRowAdapter statusRow;
    private String query = "";
    public String rankToken;
    public String altRankToken;
    public boolean useAltToken;
    public boolean hasResults;
    public boolean loading;

    public HashtagResultsAdapter(Context context, UserSession session, HashtagListener listener, SearchStore searchStore) {
        this.context = context;
        this.searchStore = searchStore;
        this.noResultsRow = new LoadingStateItem(context);
        this.hashtagRows = new HashtagRowAdapter(context, listener);
        this.statusRow = new SearchStatusRowAdapter(context, listener instanceof FooterListener ? (FooterListener) listener : null);
        setSections(new Object[]{this.noResultsRow, this.hashtagRows, this.statusRow});
    }

    // Shows what is known for a new query at once: its cached hashtags, or the hashtags last opened for an empty
    // one. Returns whether that is the query's whole answer, so no request is needed.
    public boolean loadFromCache(String query) {
        this.query = query;
        this.hashtags.clear();
        this.useAltToken = TextUtils.isEmpty(query);
        boolean complete;
        if (this.useAltToken) {
            this.hashtags.addAll(HashtagTracker.instance.getHashtags());
            complete = true;
        } else {
            CachedResult cached = this.searchStore.get(query);
            if (cached.items != null) {
                this.hashtags.addAll(cached.items);
            }
            this.rankToken = cached.cursor;
            complete = cached.status == CachedResult.Status.FULL;
        }
        this.hasResults = complete;
        refresh(this);
        return complete;
    }

    // Whether a hashtag of this name stands in the alternate list (the hashtags last opened) shown now.
    public boolean isAlternate(String name) {
        if (!this.useAltToken) {
            return false;
        }
        for (Hashtag hashtag : this.hashtags) {
            if (hashtag.name != null && hashtag.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    // Adds a page of hashtags, leaving out those already listed.
    public static void setHashtags(HashtagResultsAdapter adapter, List<Hashtag> hashtags) {
        for (Hashtag hashtag : hashtags) {
            if (!adapter.hashtags.contains(hashtag)) {
                adapter.hashtags.add(hashtag);
            }
        }
    }

    public static void refresh(HashtagResultsAdapter adapter) {
        adapter.clearRows();
        if (adapter.hasResults && adapter.hashtags.isEmpty() && !TextUtils.isEmpty(adapter.query)) {
            adapter.addHeader(adapter.context.getString(R.string.no_hashtags_found), adapter.noResultsRow);
        }
        for (int i = 0; i < adapter.hashtags.size(); i++) {
            Hashtag hashtag = adapter.hashtags.get(i);
            RowPosition state = adapter.rowStates.get(hashtag.name);
            if (state == null) {
                state = new RowPosition();
                adapter.rowStates.put(hashtag.name, state);
            }
            state.index = i;
            state.position = i;
            adapter.addRow(hashtag, state, adapter.hashtagRows);
        }
        if (adapter.loading) {
            adapter.addRow(adapter.status, adapter.statusState, adapter.statusRow);
        }
        adapter.notifyRowsChanged();
    }

    // The names of the hashtags listed, logged with each search event.
    public List<String> getSessionId() {
        List<String> names = new ArrayList<>();
        for (Hashtag hashtag : this.hashtags) {
            names.add(hashtag.name);
        }
        return names;
    }
}
