package app.ui;

import java.util.ArrayList;
import java.util.List;

// Hands the search screen's query to each tab listening while it is started.
public final class QueryDispatcher {
    public final List<SearchTabListener> listeners = new ArrayList<>();

    public void dispatch(String query) {
        for (SearchTabListener listener : new ArrayList<>(this.listeners)) {
            listener.onQueryChanged(query);
        }
    }
}
