package app.ui;

import android.view.View;

// The school directory's search field: while it has focus the list header stays shown, and the typed text searches.
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final SchoolDirectoryFragment fragment;

    public FocusChangeListener(SchoolDirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            SchoolLogger.createEvent("ig_school_tap_search").log();
        }
    }
}
