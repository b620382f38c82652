package app.ui;

import android.view.View;

/** A tap on a search row opens its screen's search; a tap on a direct user row goes to its sheet's listener. */
public final class RowClickListener implements View.OnClickListener {
    public final SearchRow row;
    private final SheetRefresher listener;
    private final User user;

    public RowClickListener(SearchRow row) {
        this.row = row;
        this.listener = null;
        this.user = null;
    }

    public RowClickListener(SheetRefresher listener, User user) {
        this.row = null;
        this.listener = listener;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (this.row != null) {
            this.row.searchRowHandler.openSearch();
        } else {
            this.listener.onUserClicked(this.user);
        }
    }
}
