/*
 * Offers @username completions for a comment being typed, drawn from the post's author and
 * commenters. The filter finds the last '@' in the typed text and keeps the known names that start
 * with what follows it, ignoring case. It hands back whole replacement strings, and publishResults
 * swaps them into the adapter's list and redraws the dropdown.
 */
package app.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Suggests @usernames while a comment is typed: the post's author and those who commented on it.
public final class MentionSuggestionAdapter extends ArrayAdapter<String> {
    private final Media media;
    private final boolean inline;

    public MentionSuggestionAdapter(Context context, Media media, boolean inline) {
        // Starts with an empty list of its own; every entry comes from publishResults.
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        this.media = media;
        this.inline = inline;
    }

    private List<String> knownUsernames() {
        // A LinkedHashSet drops a name seen twice, as when the author also commented, and keeps
        // the author first. It is rebuilt on each filtering, so new comments show up.
        Set<String> names = new LinkedHashSet<>();
        if (this.media.getUser() != null) {
            names.add(this.media.getUser().getUsername());
        }
        for (Comment comment : this.media.commentStore.getComments()) {
            if (comment.getUser() != null && comment.getUser().getUsername() != null) {
                names.add(comment.getUser().getUsername());
            }
        }
        return new ArrayList<>(names);
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> matches = new ArrayList<>();
                String prefix = constraint == null ? "" : constraint.toString();
                int at = prefix.lastIndexOf('@');
                if (at >= 0) {
                    String typed = prefix.substring(at + 1).toLowerCase();
                    for (String name : knownUsernames()) {
                        if (name != null && name.toLowerCase().startsWith(typed)) {
                            // For "hi @jo" the '@' is at 3 and typed is "jo", so the name "john"
                            // gives "hi @john ": the earlier text is kept, and the trailing space
                            // is ready for the next word.
                            matches.add(prefix.substring(0, at) + "@" + name + " ");
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                if (results.values != null) {
                    addAll((List<String>) results.values);
                }
                notifyDataSetChanged();
            }
        };
    }
}
