package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The story insights list: the stories opt-in unit while the account hasn't opted in, then the stories three a row,
 * each with its count of the query's metric.
 */
public final class InsightsStoryAdapter extends BaseSectionAdapter {
    /** The stories' media, in rank order. */
    public final List items = new ArrayList();
    /** Each story's insights, in the same order as items. */
    public final List pageItems = new ArrayList();
    private final InsightsStoriesFragment fragment;
    private final StoryOptInAdapter optInAdapter;
    private final InsightsMediaGridRowAdapter rowAdapter;
    private StoryFilters query;

    public InsightsStoryAdapter(Context context, InsightsStoriesFragment fragment, Loadable loadable, ListAttachable attachable, ViewModelSource source) {
        this.fragment = fragment;
        this.optInAdapter = new StoryOptInAdapter(context, fragment);
        this.rowAdapter = new InsightsMediaGridRowAdapter(context, fragment, GridColumns.DEFAULT);
        initRowAdapters(this.optInAdapter, this.rowAdapter);
    }

    /** No data empties the list; the query names the metric that each story shows. */
    public void setData(StoryFilters query, List data) {
        this.query = query;
        if (data == null) {
            this.items.clear();
            this.pageItems.clear();
        }
        rebuild();
    }

    public void update(StoryFilters query, String cursor) {
        this.query = query;
        rebuild();
    }

    @Override
    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    private void rebuild() {
        clearRows();
        String optIn = this.fragment.loader == null ? null : this.fragment.loader.optInStatus;
        if (optIn != null && !"OPTED_IN".equals(optIn)) {
            addRow(OptInState.OPT_IN_REQUIRED, optIn, this.optInAdapter);
        }
        int columns = GridColumns.DEFAULT.columns;
        String metric = this.query == null ? null : this.query.metric;
        for (int start = 0; start < this.items.size(); start += columns) {
            MediaRow row = new MediaRow(String.valueOf(start), new ArrayList<FeedItem>());
            row.assets = new ArrayList<>();
            row.insightCounts = new ArrayList<>();
            for (int i = start; i < Math.min(start + columns, this.items.size()); i++) {
                row.assets.add((Media) this.items.get(i));
                row.insightCounts.add(i < this.pageItems.size() ? StoryInsightsUtil.getMetricValue(metric, this.pageItems, i) : -2);
            }
            CollectionState state = new CollectionState();
            state.setPosition(start / columns, start + columns >= this.items.size());
            state.setExpanded(start / columns, true);
            addRow(row, state, this.rowAdapter);
        }
        updateRows();
    }
}
