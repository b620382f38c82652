package app.ui;

import java.util.List;

// What the next page request of a hashtag query sends: the hashtags already shown and the rank token.
public final class SearchContext {
    public final List<String> ids;
    public final String token;

    public SearchContext(List<String> ids, String token) {
        this.ids = ids;
        this.token = token;
    }
}
