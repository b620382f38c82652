/*
 * Builds the search overlay once in the constructor and keeps a two-state HIDDEN/REVEALED flag.
 * reveal and hide do nothing when already in the target state. Otherwise they change visibility
 * and focus or keyboard, record the new state, and tell the listener first of the state change,
 * then of the toggle. Every text edit reaches the listener as a trimmed query, and onDestroy
 * unhooks the text watcher.
 */
package com.dalnera.ui.widget.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import app.SearchStyle;
import app.ui.SearchBarHolder;
import app.ui.SearchBarStyle;
import app.ui.SearchListener;
import app.ui.SearchState;
import app.ui.ViewUtils;

import info.greensoft.igplus.R;

/**
 * A search bar that slides in over a screen: a back button and the field on top, the results below (the
 * SearchBarHolder over its layout, search_bar_overlay). Each typed text goes to its listener as the query; the back
 * button, or the back key, hides it again.
 */
public class SearchController implements TextWatcher {
    public final SearchBarHolder mViewHolder;
    private final SearchListener listener;
    private SearchState state = SearchState.HIDDEN;

    public SearchController(Activity activity, ViewGroup container, int topOffset, ListAdapter adapter, SearchListener listener,
                            boolean showKeyboard, SearchStyle style) {
        this.listener = listener;
        SearchBarStyle barStyle = new SearchBarStyle();
        barStyle.searchBackgroundColor = style.backgroundColor;
        barStyle.resultsBackgroundColor = style.backgroundColor;
        barStyle.fieldContainerColor = style.inputBackgroundColor;
        barStyle.backArrowDrawable = style.backIcon;
        barStyle.textColor = style.textColor;
        // Inflated with the container for its layout params but not attached, and added full size
        // below. The layout's root must be an ImeBackButtonHandlerFrameLayout, or the cast fails.
        this.mViewHolder = new SearchBarHolder((ImeBackButtonHandlerFrameLayout) LayoutInflater.from(activity)
                .inflate(R.layout.search_bar_overlay, container, false), barStyle, false);
        this.mViewHolder.resultsList.setAdapter(adapter);
        this.mViewHolder.layout.setPadding(0, topOffset, 0, 0);
        this.mViewHolder.backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });
        // The back key reaches this before the keyboard takes it, so one press closes the bar even
        // with the keyboard open.
        this.mViewHolder.layout.backListener = new Runnable() {
            @Override
            public void run() {
                onBack();
            }
        };
        this.mViewHolder.searchField.addTextChangedListener(this);
        container.addView(this.mViewHolder.layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onBack() {
        // The listener can keep the bar open by returning true.
        if (!this.listener.onSearchBackPressed(this)) {
            hide();
        }
    }

    public boolean isRevealed() {
        return this.state == SearchState.REVEALED;
    }

    public boolean isSearchActive() {
        return isRevealed();
    }

    public boolean isAnimating() {
        return false;
    }

    /**
     * Both arguments are ignored, and the bar appears at once.
     */
    public void showSearch(boolean animated, int delay) {
        reveal();
    }

    public void reveal() {
        if (isRevealed()) {
            return;
        }
        this.mViewHolder.layout.setVisibility(View.VISIBLE);
        this.mViewHolder.searchField.requestFocus();
        setState(SearchState.REVEALED);
        this.listener.onSearchToggled(this, true);
    }

    public void hide() {
        if (!isRevealed()) {
            return;
        }
        ViewUtils.hideKeyboard(this.mViewHolder.searchField);
        this.mViewHolder.layout.setVisibility(View.GONE);
        setState(SearchState.HIDDEN);
        this.listener.onSearchToggled(this, false);
    }

    /** Clears the field and hides the bar. */
    public void reset() {
        // Clearing the text fires afterTextChanged, so the listener gets onSearchCleared and an
        // empty query before the bar hides.
        this.mViewHolder.searchField.setText("");
        hide();
    }

    private void setState(SearchState newState) {
        SearchState oldState = this.state;
        // The field is set before the callback, so the listener already sees the new state through
        // isRevealed.
        this.state = newState;
        this.listener.onSearchStateChanged(this, oldState, newState);
    }

    public void onResume() {
    }

    /**
     * Pausing only hides the keyboard; the bar keeps its state.
     */
    public void onPause() {
        ViewUtils.hideKeyboard(this.mViewHolder.searchField);
    }

    public void onDestroy() {
        this.mViewHolder.searchField.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is trimmed, so "  cat " is reported as "cat" and whitespace alone counts as
        // empty.
        String query = s.toString().trim();
        if (query.isEmpty()) {
            // An empty query is reported as cleared and is then also passed to both text
            // callbacks.
            this.listener.onSearchCleared();
        }
        this.listener.onSearchTextChanged(query);
        this.listener.onQueryChanged(query);
    }
}
