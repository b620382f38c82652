/*
 * Bundles the search callbacks into one interface in which every method declared here has a
 * default body, so an implementer overrides only what it uses. Most defaults do nothing, or return
 * false or 0 where a value is needed. The two SearchTextListener methods are bridged:
 * onTextChanged forwards to the five-argument onSearchTextChanged, and afterTextChanged forwards
 * to onSearchStringSet. Implementers should override those two instead.
 */
package app.ui;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

// Told what a search field does.
public interface SearchListener extends SearchTextListener, SearchTabListener {
    default void onSearchTextChanged(String text) {
    }

    default void onSearchSubmitted(String query) {
    }

    default void onSearchCleared() {
    }

    default void onSearchDismissed() {
    }

    default void onSearchCancel(String query) {
    }

    default void onQueryCleared(String query) {
    }

    default void onQuerySubmitted(String query) {
    }

    default void onResultsDismissed() {
    }

    // A sliding search bar's steps: its state, back press, being shown or hidden, and its motion.
    default void onSearchStateChanged(com.dalnera.ui.widget.search.SearchController controller, SearchState oldState, SearchState newState) {
    }

    default boolean onSearchBackPressed(com.dalnera.ui.widget.search.SearchController controller) {
        return false;
    }

    default void onSearchToggled(com.dalnera.ui.widget.search.SearchController controller, boolean active) {
    }

    default float getMotionOffset(com.dalnera.ui.widget.search.SearchController controller, app.SearchMotion state) {
        return 0;
    }

    default void onMotionUpdate(com.dalnera.ui.widget.search.SearchController controller, float x, float y, app.SearchMotion state) {
    }

    @Override
    default void onTextChanged(SearchEditText view, CharSequence text, int start, int before, int count) {
        onSearchTextChanged(view, text, start, before, count);
    }

    @Override
    default void afterTextChanged(SearchEditText view, String text) {
        onSearchStringSet(view, text);
    }

    /**
     * An overload distinct from the one-argument onSearchTextChanged above; only this one receives
     * onTextChanged.
     */
    default void onSearchTextChanged(SearchEditText view, CharSequence text, int start, int before, int count) {
    }

    default void onSearchStringSet(SearchEditText view, String text) {
    }
}
