package app.ui;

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
}
