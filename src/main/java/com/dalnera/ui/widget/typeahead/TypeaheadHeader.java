/*
 * Hosts a single-line search field and forwards its text as the query. Every edit reaches
 * afterTextChanged, which calls submitQuery; that passes the whole current string to the delegate
 * and then to the search listener, each only if set. Text set through setSearchString or reset
 * goes through the same watcher, so changes made in code are reported too. The delegate and
 * listener can be assigned at any time, because submitQuery reads those fields when it runs.
 */
package com.dalnera.ui.widget.typeahead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import app.ui.ModuleNameProvider;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import app.ui.SearchListener;
import app.ui.TypeaheadDelegate;

// The search field above a typeahead list; it tells its delegate each new query.
public class TypeaheadHeader extends FrameLayout implements TextWatcher {
    public final SearchEditText searchEditText;
    public ModuleNameProvider searchTextListener;
    public SearchListener searchListener;
    public TypeaheadDelegate delegate;

    public TypeaheadHeader(Context context) {
        this(context, null);
    }

    public TypeaheadHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.searchEditText = new SearchEditText(context);
        this.searchEditText.setSingleLine(true);
        this.searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The header is its own watcher, and only afterTextChanged acts.
        this.searchEditText.addTextChangedListener(this);
        addView(this.searchEditText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getSearchString() {
        return this.searchEditText.getText().toString();
    }

    public void setSearchHint(String hint) {
        this.searchEditText.setHint(hint);
    }

    public void setSearchString(String query) {
        this.searchEditText.setText(query);
        // Moves the cursor to the end of the new text, so typing continues after it.
        this.searchEditText.setSelection(this.searchEditText.length());
    }

    public void setSearchQuery(String query) {
        setSearchString(query);
    }

    public void submitQuery() {
        String query = getSearchString();
        if (this.delegate != null) {
            this.delegate.searchTextChanged(query);
        }
        // The delegate hears the query before the listener does.
        SearchListener listener = this.searchListener;
        if (listener != null) {
            listener.onSearchTextChanged(query);
        }
    }

    public void reset() {
        // Clearing the field also reports an empty query through the watcher.
        this.searchEditText.setText("");
    }

    public void setAllowTextSelection(boolean allow) {
        this.searchEditText.setTextIsSelectable(allow);
        this.searchEditText.setLongClickable(allow);
    }

    public void setEditTextBackground(Drawable background) {
        this.searchEditText.setBackground(background);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This fires on every change, setText included, so each keystroke produces one query
        // report.
        submitQuery();
    }
}
