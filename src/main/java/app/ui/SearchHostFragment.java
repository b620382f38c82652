/*
 * Keeps a session, a navigator and a query dispatcher that its three tabs reach through the
 * SearchHost interface. onCreateView adds one tab label per entry in TABS, in that order, so the
 * tab bar's child i is TABS[i]; showTab relies on this to mark the selected label. Each tab
 * fragment is created once and tagged with its enum name. It is found again by that tag when shown
 * or when the text changes. Text changes go first to the dispatcher's listeners, then directly to
 * the shown tab if it isn't one of them.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

// The search screen that explore's search bar opens: a search field over the result tabs. It holds the visit's
// session and query and hands each change of the field to the shown tab.
public final class SearchHostFragment extends BaseFragment implements SearchHost, SearchTextListener {
    /**
     * This order fixes both the labels' order in the tab bar and the index used to restore a tab
     * from its tag.
     */
    private static final SearchTab[] TABS = {SearchTab.USERS, SearchTab.TAGS, SearchTab.PLACES};
    private final QueryDispatcher queryDispatcher = new QueryDispatcher();
    private SearchSession session;
    private UserResultNavigator navigator;
    private SearchEditText searchField;
    private LinearLayout tabBar;
    /**
     * Starts empty so getQuery never returns null before the first edit.
     */
    private String query = "";
    /**
     * Null until onViewCreated shows the first tab. afterTextChanged reads it, so text events must
     * not arrive before then.
     */
    public SearchTab currentTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tabs take the session from here in their own onCreate, so it exists before they are made.
        this.session = new SearchSession(null, SessionFactory.fromArguments(this.mArguments));
        this.navigator = new UserResultNavigator(this.session);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_host, container, false);
        this.searchField = view.findViewById(R.id.search_host_field);
        this.searchField.listener = this;
        this.tabBar = view.findViewById(R.id.search_host_tabs);
        for (SearchTab tab : TABS) {
            TextView label = (TextView) inflater.inflate(R.layout.search_host_tab, this.tabBar, false);
            label.setText(tab.titleRes);
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, tab.iconRes, 0, 0);
            label.setOnClickListener(v -> showTab(tab));
            this.tabBar.addView(label);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.search_host_content);
        // A child already in the content area, as when the view is recreated, picks its tab by
        // tag. An unknown tag gives -1, which Math.max turns into index 0, the users tab.
        showTab(shown == null ? SearchTab.USERS : TABS[Math.max(0, indexOf(shown.getTag()))]);
    }

    private static int indexOf(String tag) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].name().equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    // Shows a tab's fragment (made the first time), selects its label and gives it the field's query.
    public void showTab(SearchTab tab) {
        this.currentTab = tab;
        this.searchField.setHint(tab.hintRes);
        for (int i = 0; i < TABS.length; i++) {
            // Relies on the labels having been added in TABS order.
            this.tabBar.getChildAt(i).setSelected(TABS[i] == tab);
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tab.name());
        if (fragment == null) {
            fragment = newTabFragment(tab);
            Bundle arguments = new Bundle();
            // Each tab gets only the user id copied from this host's arguments, or null if the
            // host has none.
            arguments.putString(SessionFactory.USER_ID_KEY, this.mArguments == null ? null : this.mArguments.getString(SessionFactory.USER_ID_KEY));
            fragment.setArguments(arguments);
            // Committing now makes the fragment findable by tag at once, so the lookups below and
            // in afterTextChanged reach it. Allowing state loss lets this run even after state has
            // been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.search_host_content, fragment, tab.name()).commitNowAllowingStateLoss();
        }
        // Called every time the tab is shown, not only when it is first created.
        if (fragment instanceof SearchTabListener) {
            ((SearchTabListener) fragment).onSearchTabShown();
        }
    }

    private static Fragment newTabFragment(SearchTab tab) {
        switch (tab) {
            case TAGS:
                return new HashtagSearchFragment();
            case PLACES:
                return new PlaceResultsFragment();
            default:
                // USERS and any other value get the users list.
                return new SearchUsersFragment();
        }
    }

    @Override
    public void afterTextChanged(SearchEditText view, String text) {
        this.query = text;
        this.queryDispatcher.dispatch(text);
        // A tab that doesn't listen to the dispatcher hears the query from here; a repeated query is ignored.
        Fragment shown = getChildFragmentManager().findFragmentByTag(this.currentTab.name());
        // A tab registered with the dispatcher was already told above, so this check keeps it from
        // hearing the same text twice.
        if (shown instanceof SearchTabListener && !this.queryDispatcher.listeners.contains(shown)) {
            ((SearchTabListener) shown).onQueryChanged(text);
        }
    }

    @Override
    public void onTextSubmitted(SearchEditText view, String text) {
        // Submitting only hides the keyboard; each text change has already sent the query.
        hideKeyboard();
    }

    @Override
    public SearchSession getSearchSession() {
        return this.session;
    }

    @Override
    public String getQuery() {
        return this.query;
    }

    @Override
    public void hideKeyboard() {
        this.searchField.hideKeyboard();
    }

    @Override
    public UserResultNavigator getResultNavigator() {
        return this.navigator;
    }

    @Override
    public QueryDispatcher getQueryDispatcher() {
        return this.queryDispatcher;
    }

    @Override
    public String getModuleName() {
        return "search";
    }
}
