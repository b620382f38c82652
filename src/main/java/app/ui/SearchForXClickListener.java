package app.ui;

import android.view.View;

// A tap on a "search for X" row, handed to its callback.
public final class SearchForXClickListener implements View.OnClickListener {
    private final SearchForXCallback callback;

    public SearchForXClickListener(SearchForXCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.onSearchForXClicked();
    }
}
