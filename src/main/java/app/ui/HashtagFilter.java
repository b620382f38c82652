package app.ui;

import android.widget.Filter;

/** Filters the hashtag suggestions by the tag being typed: the old suggestions go and the backend is asked for the new ones. */
public final class HashtagFilter extends Filter {
    private final HashtagSuggestionsAdapter adapter;

    public HashtagFilter(HashtagSuggestionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        results.values = constraint == null ? "" : constraint.toString();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.hashtags.clear();
        this.adapter.notifyDataSetChanged();
        this.adapter.hashtagSearcher.search((String) results.values);
    }
}
