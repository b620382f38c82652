package app.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Search bar of the asset picker. focusSpring runs from 0 (idle) to 1 (search open) and drives the
 * back button, search icon and text scaling.
 */
public final class SearchBarController implements SpringListener, View.OnFocusChangeListener, ClickListener, SearchEditTextListener {
    private final View backButton;
    private final View clearButton;
    public final AssetPickerSheet host;
    public final Spring focusSpring;
    private final int largeTextSize;
    private final int mediumTextSize;
    private final View searchIcon;
    public final SearchEditText searchField;
    private final int translationOffset;

    public SearchBarController(AssetPickerSheet assetPickerSheet, View view) {
        Resources resources = view.getResources();
        View searchBarView = ((ViewStub) view.findViewById(R.id.asset_search_bar_stub)).inflate();
        int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.asset_search_margin);
        HeaderBackgroundDrawable headerBackgroundDrawable = new HeaderBackgroundDrawable(view.getContext(), ViewUtils.dpToPx(view.getContext(), 0.5f), R.color.white_80_transparent, 80);
        headerBackgroundDrawable.setInsets(dimensionPixelSize, 0, dimensionPixelSize, 0);
        view.findViewById(R.id.search_bar_container).setBackground(headerBackgroundDrawable);
        this.backButton = view.findViewById(R.id.back_button);
        AvatarViewBuilder avatarViewBuilder = new AvatarViewBuilder(this.backButton);
        avatarViewBuilder.listener = this;
        avatarViewBuilder.scaleOnPress = true;
        avatarViewBuilder.highlightOnPress = true;
        avatarViewBuilder.build();
        this.clearButton = view.findViewById(R.id.clear_button);
        AvatarViewBuilder avatarViewBuilder2 = new AvatarViewBuilder(this.clearButton);
        avatarViewBuilder2.listener = this;
        avatarViewBuilder2.scaleOnPress = true;
        avatarViewBuilder2.highlightOnPress = true;
        avatarViewBuilder2.build();
        this.searchIcon = view.findViewById(R.id.search_icon);
        this.mediumTextSize = resources.getDimensionPixelSize(R.dimen.font_medium);
        this.largeTextSize = resources.getDimensionPixelSize(R.dimen.font_large);
        this.host = assetPickerSheet;
        Spring spring = SpringSystem.getInstance().createSpring();
        spring.overshootClampingEnabled = true;
        this.focusSpring = spring.addListener(this);
        this.searchField = (SearchEditText) searchBarView.findViewById(R.id.search_bar);
        this.searchField.setAllowTextSelection(true);
        this.searchField.searchListener = this;
        this.searchField.setOnFocusChangeListener(this);
        this.translationOffset = resources.getDimensionPixelOffset(R.dimen.asset_search_bar_translation);
    }

    /**
     * Leaves search mode: drops focus and keyboard, detaches the search controller, hides results
     * and brings back the pager. Runs safely when search is not open.
     */
    public final void resetSearch() {
        if (this.searchField.isFocused()) {
            this.searchField.clearFocus();
            ViewUtils.hideKeyboard(this.searchField);
        }
        AssetPickerSheet assetPickerSheet = this.host;
        AssetSearchController2 assetSearchController2 = assetPickerSheet.searchController;
        assetSearchController2.isSearchActive = false;
        assetSearchController2.listenerRegistry.removeListener(assetSearchController2);
        ViewAnimator.setViewsHidden(true, assetSearchController2.resultsView);
        AssetSearchController2.setSearchLoading(assetSearchController2, false);
        ViewAnimator.setViewsVisible(true, assetPickerSheet.viewPager, assetPickerSheet.pageIndicator);
        this.focusSpring.setEndValue(0.0);
        this.searchField.setHint(R.string.search);
        // Clearing the text also fires onTextChanged, which sends an empty query and hides the
        // clear button.
        this.searchField.setText("");
    }

    /**
     * Returns true only when search was open and is now closed, so callers can consume a back
     * press.
     */
    public final boolean closeIfOpen() {
        if (this.focusSpring.endValue != 1.0d) {
            return false;
        }
        resetSearch();
        return true;
    }

    @Override
    public final void onSpringActivate(Spring spring) {
        this.backButton.setVisibility(0);
        this.searchField.setTextSize(0, (float) this.mediumTextSize);
        this.searchIcon.setVisibility(0);
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
    }

    /**
     * Scales the text from 1 up to large/medium, e.g. 18px over 14px gives about 1.29 at value 1,
     * instead of resizing it on every frame.
     */
    @Override
    public final void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        this.backButton.setAlpha(value);
        this.searchIcon.setAlpha(1.0f - value);
        float f = ((float) this.largeTextSize) / ((float) this.mediumTextSize);
        double d = (double) value;
        float scale = (float) MathUtil.mapValueFromRangeToRange(d, 0.0d, 1.0d, 1.0d, (double) f);
        float translation = (float) MathUtil.mapValueFromRangeToRange(d, 0.0d, 1.0d, 0.0d, (double) this.translationOffset);
        // Pivot at the left edge, vertical centre, so the text grows rightward in place while
        // translationX shifts it.
        this.searchField.setPivotX(0.0f);
        SearchEditText searchEditText = this.searchField;
        searchEditText.setPivotY(((float) searchEditText.getHeight()) / 2.0f);
        this.searchField.setScaleX(scale);
        this.searchField.setScaleY(scale);
        this.searchField.setTranslationX(translation);
    }

    @Override
    public final void onSpringEndStateChange(Spring spring) {
        this.searchField.setScaleX(1.0f);
        this.searchField.setScaleY(1.0f);
        // Exact compares work because overshoot clamping makes the spring stop on its end value.
        if (spring.getCurrentValue() == 1.0d) {
            this.searchField.setTextSize(0, (float) this.largeTextSize);
        } else if (spring.getCurrentValue() == 0.0d) {
            this.searchField.setTextSize(0, (float) this.mediumTextSize);
        }
    }

    @Override
    public final void onViewLongClick(View view) {
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            AssetPickerSheet assetPickerSheet = this.host;
            AssetSearchController2 assetSearchController2 = assetPickerSheet.searchController;
            assetSearchController2.isSearchActive = true;
            assetSearchController2.listenerRegistry.addListener(assetSearchController2);
            SearchResultsAdapter searchResultsAdapter = assetSearchController2.searchAdapter;
            List results = assetSearchController2.searchResultsStore.getResults();
            // The adapter is refilled from stored results, so earlier matches show at once before
            // a new query comes back.
            searchResultsAdapter.items.clear();
            searchResultsAdapter.items.addAll(results);
            SearchResultsAdapter.updateItems(searchResultsAdapter);
            ViewAnimator.setViewsVisible(true, assetSearchController2.resultsView);
            AssetSearchController2.setSearchLoading(assetSearchController2, false);
            assetPickerSheet.sheetSpring.setEndValue(0.0);
            ViewAnimator.setViewsHidden(true, assetPickerSheet.viewPager, assetPickerSheet.pageIndicator);
            // An empty query is sent so the results match the field as it is opened.
            assetPickerSheet.searchController.onSearchQueryChanged("");
            this.focusSpring.setEndValue(1.0);
        }
    }

    @Override
    public final void onTextChanged(SearchEditText searchEditText, CharSequence charSequence, int i, int i2, int i3) {
        String query = charSequence.toString();
        this.host.searchController.onSearchQueryChanged(query);
        if (query.isEmpty()) {
            ViewAnimator.setViewsHidden(true, this.clearButton);
        } else {
            ViewAnimator.setViewsVisible(true, this.clearButton);
        }
    }

    @Override
    public final void onTextSubmitted(SearchEditText searchEditText, String str) {
    }

    @Override
    public final boolean onClick(View view) {
        if (view == this.backButton) {
            resetSearch();
        } else if (view != this.clearButton) {
            return false;
        } else {
            this.searchField.setText("");
        }
        return true;
    }
}
