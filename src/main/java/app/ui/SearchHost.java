package app.ui;

import android.location.Location;

// The search screen that holds the result tabs: its session, query, keyboard, navigation and query dispatcher.
public interface SearchHost {
    SearchSession getSearchSession();

    String getQuery();

    void hideKeyboard();

    UserResultNavigator getResultNavigator();

    QueryDispatcher getQueryDispatcher();

    default SearchSession getSession() {
        return getSearchSession();
    }

    default SearchSession getWaterfallId() {
        return getSearchSession();
    }

    default String getInitialQuery() {
        return getQuery();
    }

    default UserResultNavigator getNavigator() {
        return getResultNavigator();
    }

    // A tab retrying its search: the keyboard goes, so the results show.
    default void refreshResults() {
        hideKeyboard();
    }

    default void refresh() {
        refreshResults();
    }

    // Where the viewer is, for place results near them; null when it isn't known.
    default Location getLocation() {
        return null;
    }
}
