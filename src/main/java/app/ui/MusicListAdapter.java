/*
 * Turns the items list into display rows: one per result, plus a trailing load-more row when
 * paging is on and the loader has more. Each row is mapped to a view type and a holder, and
 * binding that trailing row asks the search state for the next page.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.creation.capture.quickcapture.music.MusicOverlayResultsListController;
import com.dalnera.reels.music.model.MusicSearchItem;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/** The music results: a row per track, mood or genre, and with paging on, a last row that loads the next page. */
public final class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TRACK = 0;
    private static final int TYPE_MOOD = 1;
    private static final int TYPE_GENRE = 2;
    private static final int TYPE_LOAD_MORE = 3;

    public final List<MusicSearchItem> items = new ArrayList<>();
    public final List<ListRow> rows = new ArrayList<>();
    public final MusicSearchState searchState;
    public final MusicOverlayResultsListController controller;
    public final LoadingController loader;
    private boolean paginated;

    public MusicListAdapter(MusicSearchState searchState, MusicOverlayResultsListController controller, FeedHost feedHost) {
        this.searchState = searchState;
        this.controller = controller;
        // The screen host must be a LoadingController, or this cast throws a ClassCastException.
        this.loader = (LoadingController) feedHost;
        // The list's state pages through the screen's loader.
        searchState.loader = this.loader;
    }

    public void setPaginated(boolean paginated) {
        this.paginated = paginated;
    }

    /**
     * Call this after items change, since the row count and binding read rows, not items. For
     * example, three items with paging on and more to load give four rows, the last a SEPARATOR.
     */
    public static void updateRows(MusicListAdapter adapter) {
        adapter.rows.clear();
        for (MusicSearchItem item : adapter.items) {
            adapter.rows.add(new ListRow(RowType.SEARCH_ITEM, item));
        }
        // The loader is asked only at rebuild time, so a trailing row stays until the next rebuild
        // even if the last page has since arrived.
        if (adapter.paginated && adapter.loader.hasMoreItems()) {
            adapter.rows.add(new ListRow(RowType.SEPARATOR, null));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListRow row = this.rows.get(position);
        // Any row that is not a search item (here only the SEPARATOR row) takes the load-more
        // type.
        if (row.rowType != RowType.SEARCH_ITEM) {
            return TYPE_LOAD_MORE;
        }
        switch (row.item.type) {
            case TRACK:
                return TYPE_TRACK;
            case MOOD:
                return TYPE_MOOD;
            // GENRE, and any other type, falls to the genre holder.
            default:
                return TYPE_GENRE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TRACK:
                return new TrackRowViewHolder(inflater.inflate(R.layout.music_search_track_row, parent, false), this.controller);
            case TYPE_MOOD:
                // Mood and genre rows share the grouping layout but get different holders.
                return new MoodRowViewHolder(inflater.inflate(R.layout.music_search_grouping_row, parent, false), this.controller);
            case TYPE_GENRE:
                return new MusicSearchGenreViewHolder(inflater.inflate(R.layout.music_search_grouping_row, parent, false), this.controller);
            default:
                return new BaseViewHolder(inflater.inflate(R.layout.music_search_load_more_row, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListRow row = this.rows.get(position);
        if (row.rowType == RowType.SEARCH_ITEM) {
            ((BaseViewHolder) holder).bind(row.item);
        } else {
            // The last row shown: the next page loads.
            this.searchState.loadMore();
        }
    }
}
