/*
 * A single shared instance builds the search screen. createSearchFragment returns a new
 * SearchHostFragment whose arguments carry the session's user id and the requested initial tab
 * number under fixed keys.
 */
package app.ui;

import android.os.Bundle;

// The search feature's entry: the search screen on the given tab.
public final class SearchProvider {
    public static final SearchProvider INSTANCE = new SearchProvider();

    public SearchProvider getSearchFactory() {
        return this;
    }

    public BaseFragment createSearchFragment(UserSession session, int tab) {
        Bundle arguments = new Bundle();
        arguments.putString("IgSessionManager.USER_ID", session.userId);
        arguments.putInt("SearchFragment.INITIAL_TAB", tab);
        SearchHostFragment fragment = new SearchHostFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
