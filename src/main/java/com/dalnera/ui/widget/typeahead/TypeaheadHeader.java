package com.dalnera.ui.widget.typeahead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.ui.ModuleNameProvider;
import app.ui.SearchListener;
import app.ui.TypeaheadDelegate;

// The search field above a typeahead list; it tells its delegate each new query.
public class TypeaheadHeader extends FrameLayout implements TextWatcher {
    private final EditText editText;
    public ModuleNameProvider B;
    public SearchListener C;
    public TypeaheadDelegate delegate;

    public TypeaheadHeader(Context context) {
        this(context, null);
    }

    public TypeaheadHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.editText = new EditText(context);
        this.editText.setSingleLine(true);
        this.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.editText.addTextChangedListener(this);
        addView(this.editText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getSearchString() {
        return this.editText.getText().toString();
    }

    public void setSearchString(String query) {
        this.editText.setText(query);
        this.editText.setSelection(this.editText.length());
    }

    public void setSearchQuery(String query) {
        setSearchString(query);
    }

    public void submitQuery() {
        if (this.delegate != null) {
            this.delegate.searchTextChanged(getSearchString());
        }
    }

    public void reset() {
        this.editText.setText("");
    }

    public void setAllowTextSelection(boolean allow) {
        this.editText.setTextIsSelectable(allow);
        this.editText.setLongClickable(allow);
    }

    public void setEditTextBackground(Drawable background) {
        this.editText.setBackground(background);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        submitQuery();
    }
}
