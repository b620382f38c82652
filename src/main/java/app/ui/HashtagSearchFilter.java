/*
 * Filter runs performFiltering off the main thread and publishResults on it. performFiltering
 * builds filtered copies of the adapter's unfiltered results and of its unfiltered suggestions,
 * leaving those lists unchanged. publishResults stores the query and the suggestions on the
 * adapter and sets the results last.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Filter;

import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Narrows a hashtag list to the hashtags whose name holds the typed text; an empty text keeps them all.
public final class HashtagSearchFilter extends Filter {
    public final HashtagSearchAdapter adapter;

    public HashtagSearchFilter(HashtagSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Index 0 holds the results and index 1 the suggestions, and publishResults reads them
        // back in that order.
        List<List<Hashtag>> lists = new ArrayList<>();
        lists.add(matching(this.adapter.unfilteredResults, constraint));
        lists.add(matching(this.adapter.unfilteredSuggestions, constraint));
        FilterResults results = new FilterResults();
        results.values = lists;
        results.count = lists.get(0).size() + lists.get(1).size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        List<List<Hashtag>> lists = (List<List<Hashtag>>) results.values;
        // A null constraint is stored as an empty query.
        this.adapter.query = constraint == null ? "" : constraint;
        this.adapter.suggestedHashtags = lists.get(1);
        // The suggestions are already in place when setResults runs.
        this.adapter.setResults(lists.get(0));
    }

    private static List<Hashtag> matching(List hashtags, CharSequence constraint) {
        List<Hashtag> matches = new ArrayList<>();
        // The text is lowercased with the US locale and every '#' is removed, so typing #Cat
        // matches a hashtag named blackcats. Text that is only '#' becomes empty and keeps every
        // hashtag.
        String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.US).replace("#", "");
        for (Hashtag hashtag : (List<Hashtag>) hashtags) {
            // A hashtag with no name is kept only when the text is empty.
            if (TextUtils.isEmpty(text) || (hashtag.name != null && hashtag.name.toLowerCase(Locale.US).contains(text))) {
                matches.add(hashtag);
            }
        }
        return matches;
    }
}
