/*
 * Click handler that empties one search field by setting its text to the empty string. The field
 * and the action bar helper are fixed at construction and exposed as public final fields.
 */
package app.ui;

import android.view.View;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

/** The action bar search field's clear button: empties the field. */
public final class SearchClearListener implements View.OnClickListener {
    public final ActionBarHelper actionBar;
    public final SearchEditText searchEditText;

    public SearchClearListener(ActionBarHelper actionBar, SearchEditText searchEditText) {
        this.actionBar = actionBar;
        this.searchEditText = searchEditText;
    }

    @Override
    public void onClick(View view) {
        this.searchEditText.setText("");
    }
}
