package app.ui;

import android.view.View;

/** Told when the filter button of a list's search row is tapped. */
public interface SearchFilterListener {
    default void onFilterButtonClicked(View button) {
    }
}
