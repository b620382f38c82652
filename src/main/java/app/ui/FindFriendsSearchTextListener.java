package app.ui;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

// Find friends' search field: each new text shows cached matches at once or asks the backend, and the empty
// view stands in for the list while the field is empty.
public final class FindFriendsSearchTextListener implements SearchTextListener {
    private final FindFriendsFragment fragment;

    public FindFriendsSearchTextListener(FindFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(SearchEditText view, String text) {
        FindFriendsFragment fragment = this.fragment;
        if (text.equals(fragment.query)) {
            return;
        }
        fragment.query = text;
        fragment.searchLogger.resetForNewQuery();
        fragment.shouldScrollToTop = true;
        fragment.hasMore = true;
        if (fragment.adapter.updateQuery(text)) {
            fragment.adapter.reload();
            FindFriendsFragment.refreshResults(fragment, true);
        } else {
            fragment.requestController.search(text);
            FindFriendsFragment.updateSearchHint(fragment, text, true);
        }
        FindFriendsFragment.updateEmptyState(fragment);
    }

    @Override
    public void onTextSubmitted(SearchEditText view, String text) {
        this.fragment.hideKeyboard();
    }
}
