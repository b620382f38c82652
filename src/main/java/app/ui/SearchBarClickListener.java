package app.ui;

import android.view.View;

// A tap on the static search bar row, handed to its list's search action.
public final class SearchBarClickListener implements View.OnClickListener {
    private final SearchBarRowAdapter adapter;

    public SearchBarClickListener(SearchBarRowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.actionHandler.onSearchBarTapped();
    }
}
