package com.dalnera.ui.widget.searchedittext;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.ui.SearchTextListener;

// Search field with a clear button that reports text changes and submits to its listeners.
public class SearchEditText extends EditText implements TextWatcher {
    public SearchTextListener listener;
    public SearchTextListener searchListener;
    public SearchTextListener textListener;
    public SearchTextListener searchTextListener;
    private boolean allowTextSelection = true;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addTextChangedListener(this);
        setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String text = getSearchString();
                for (SearchTextListener l : listeners()) {
                    l.onTextSubmitted(this, text);
                }
                hideKeyboard();
                return true;
            }
            return false;
        });
        updateClearButton();
    }

    private SearchTextListener[] listeners() {
        java.util.List<SearchTextListener> all = new java.util.ArrayList<>();
        for (SearchTextListener l : new SearchTextListener[]{this.listener, this.searchListener, this.textListener, this.searchTextListener}) {
            if (l != null && !all.contains(l)) {
                all.add(l);
            }
        }
        return all.toArray(new SearchTextListener[0]);
    }

    public String getSearchString() {
        Editable text = getText();
        return text == null ? "" : text.toString().trim();
    }

    public boolean isSearchStringEmpty() {
        return getSearchString().isEmpty();
    }

    public void clearText() {
        setText("");
    }

    // A tray tab change: the bar gives up its focus and lays out again for the new tab's hint.
    public void resetState() {
        clearFocus();
    }

    public void refreshLayout() {
        requestLayout();
    }

    public void requestFocusWithKeyboard() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void requestInputFocus() {
        requestFocus();
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setAllowTextSelection(boolean allow) {
        this.allowTextSelection = allow;
        setLongClickable(allow);
        setTextIsSelectable(false);
    }

    public void setClearButtonColorFilter(ColorFilter colorFilter) {
        Drawable clear = getCompoundDrawablesRelative()[2];
        if (clear != null) {
            clear.mutate().setColorFilter(colorFilter);
        }
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        if (drawables[2] != null) {
            drawables[2].setAlpha(isSearchStringEmpty() ? 0 : 255);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawablesRelative()[2];
        if (clear != null && !isSearchStringEmpty() && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - clear.getBounds().width()) {
            clearText();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return this.allowTextSelection && super.isSuggestionsEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        for (SearchTextListener l : listeners()) {
            l.onTextChanged(this, s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearButton();
        for (SearchTextListener l : listeners()) {
            l.afterTextChanged(this, s.toString());
        }
    }
}
