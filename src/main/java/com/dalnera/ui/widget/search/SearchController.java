package com.dalnera.ui.widget.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.SearchStyle;
import app.ui.SearchListener;
import app.ui.SearchState;
import app.ui.ViewUtils;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

/**
 * A search bar that slides in over a screen: a back button and the field on top, the results below. Each typed text
 * goes to its listener as the query; the back button hides it again.
 */
public class SearchController implements TextWatcher {
    public final ViewHolder mViewHolder;
    private final SearchListener listener;
    private SearchState state = SearchState.HIDDEN;

    public SearchController(Activity activity, ViewGroup container, int topOffset, ListAdapter adapter, SearchListener listener,
                            boolean showKeyboard, SearchStyle style) {
        this.listener = listener;
        this.mViewHolder = new ViewHolder(activity, adapter, style);
        this.mViewHolder.rootView.setPadding(0, topOffset, 0, 0);
        this.mViewHolder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SearchController.this.listener.onSearchBackPressed(SearchController.this)) {
                    hide();
                }
            }
        });
        this.mViewHolder.searchEditText.addTextChangedListener(this);
        container.addView(this.mViewHolder.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isRevealed() {
        return this.state == SearchState.REVEALED;
    }

    public boolean isAnimating() {
        return false;
    }

    public void reveal() {
        if (isRevealed()) {
            return;
        }
        this.mViewHolder.rootView.setVisibility(View.VISIBLE);
        this.mViewHolder.searchEditText.requestFocus();
        setState(SearchState.REVEALED);
        this.listener.onSearchToggled(this, true);
    }

    public void hide() {
        if (!isRevealed()) {
            return;
        }
        ViewUtils.hideKeyboard(this.mViewHolder.searchEditText);
        this.mViewHolder.rootView.setVisibility(View.GONE);
        setState(SearchState.HIDDEN);
        this.listener.onSearchToggled(this, false);
    }

    /** Clears the field and hides the bar. */
    public void reset() {
        this.mViewHolder.searchEditText.setText("");
        hide();
    }

    private void setState(SearchState newState) {
        SearchState oldState = this.state;
        this.state = newState;
        this.listener.onSearchStateChanged(this, oldState, newState);
    }

    public void onResume() {
    }

    public void onPause() {
        ViewUtils.hideKeyboard(this.mViewHolder.searchEditText);
    }

    public void onDestroy() {
        this.mViewHolder.searchEditText.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString().trim();
        if (query.isEmpty()) {
            this.listener.onSearchCleared();
        }
        this.listener.onSearchTextChanged(query);
        this.listener.onQueryChanged(query);
    }

    // The bar's views: its root over the screen, the back button, the field, and the results' container and list.
    public static final class ViewHolder {
        public final LinearLayout rootView;
        public final ImageView backButton;
        public final SearchEditText searchEditText;
        public final FrameLayout contentContainer;
        public final ListView listView;

        ViewHolder(Activity activity, ListAdapter adapter, SearchStyle style) {
            this.rootView = new LinearLayout(activity);
            this.rootView.setOrientation(LinearLayout.VERTICAL);
            this.rootView.setBackgroundColor(style.backgroundColor);
            this.rootView.setVisibility(View.GONE);
            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            this.backButton = new ImageView(activity);
            this.backButton.setImageDrawable(style.backIcon);
            bar.addView(this.backButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.searchEditText = new SearchEditText(activity);
            this.searchEditText.setSingleLine(true);
            this.searchEditText.setTextColor(style.textColor);
            this.searchEditText.setBackgroundColor(style.inputBackgroundColor);
            bar.addView(this.searchEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            this.rootView.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.contentContainer = new FrameLayout(activity);
            this.listView = new ListView(activity);
            this.listView.setAdapter(adapter);
            this.contentContainer.addView(this.listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.rootView.addView(this.contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }
}
