package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

/** Before each draw, shows the action bar search field's clear button only while the field holds text. */
public final class SearchPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ActionBarHelper actionBar;
    public final SearchEditText searchEditText;
    public final ImageButton clearButton;

    public SearchPreDrawListener(ActionBarHelper actionBar, SearchEditText searchEditText, ImageButton clearButton) {
        this.actionBar = actionBar;
        this.searchEditText = searchEditText;
        this.clearButton = clearButton;
    }

    @Override
    public boolean onPreDraw() {
        this.clearButton.setVisibility(this.searchEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        return true;
    }
}
