package app.ui;

import android.widget.TextView;

// The static search bar row's text (SearchBarRowAdapter).
public final class StaticSearchBarHolder {
    public TextView searchText;
}
