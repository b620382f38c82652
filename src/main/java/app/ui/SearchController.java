package app.ui;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

// A list of accounts to block, searched through its field: the block buttons' changes wait in its follow sets.
public final class SearchController {
    public final SearchEditText searchField;
    public final SearchFollowSets followSets = new SearchFollowSets();

    public SearchController(SearchEditText searchField) {
        this.searchField = searchField;
    }
}
