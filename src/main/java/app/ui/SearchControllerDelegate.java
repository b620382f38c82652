package app.ui;

import com.dalnera.ui.widget.search.SearchController;

// Follows a search bar as it opens and closes: its state, text, focus and the progress of its transition.
public interface SearchControllerDelegate {
    void onSearchCleared();

    void onSearchStateChanged(SearchController controller, SearchState from, SearchState to);

    void onSearchTextChanged(String text);

    boolean canShowSearch(SearchController controller);

    void onSearchTransitionProgress(SearchController controller, float searchOpenProgress, float progress, SearchAnimationDirection direction);

    float getSearchBarOffset(SearchController controller, SearchAnimationDirection direction);

    void onSearchFocusChange(SearchController controller, boolean hasFocus);
}
