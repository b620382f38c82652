package app.ui;

import android.widget.ListView;

// A screen listing user search results (the people tab, find friends): what its follow, hide, story and
// recent-search listeners redraw.
public interface UserSearchList {
    SearchSuggestionsAdapter getSuggestionsAdapter();

    String getSearchQuery();

    ListView getListViewSafe();

    void onUserRemoved(String userId);
}
