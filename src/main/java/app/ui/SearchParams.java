package app.ui;

import java.util.ArrayList;
import java.util.List;

// What a place search looks for: the text typed and the words it splits into.
public final class SearchParams {
    public String queryText;
    public final List<String> terms = new ArrayList<>();

    public static SearchParams create() {
        return new SearchParams();
    }

    public static SearchParams create(String queryText) {
        SearchParams params = new SearchParams();
        params.queryText = queryText;
        if (queryText != null) {
            for (String term : queryText.trim().split("\\s+")) {
                if (!term.isEmpty()) {
                    params.terms.add(term);
                }
            }
        }
        return params;
    }
}
