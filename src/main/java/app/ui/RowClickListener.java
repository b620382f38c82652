package app.ui;

import android.view.View;

/** A tap on a search row opens its screen's search. */
public final class RowClickListener implements View.OnClickListener {
    public final SearchRow row;

    public RowClickListener(SearchRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        this.row.searchRowHandler.openSearch();
    }
}
