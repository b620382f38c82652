/*
 * The two constructors fill opposite field sets. The listener form sets listener,
 * pickerController, modeProvider and spring, while the picker form sets host and leaves those four
 * null. Most methods branch on host == null to pick a path. In the listener form, focusSpring and
 * spring are the same animator; in both forms searchField and searchBar are one view. Text changes
 * go to the host's AssetSearchController or to the listener, and also show or hide the clear
 * button. Every spring update maps the 0..1 value onto back-button alpha, search-icon alpha, text
 * scale and horizontal shift. When the spring settles, the scale is exchanged for a real text
 * size.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Search header driven by one clamped spring: 0 is collapsed (idle) and 1 is expanded (search open); it drives the
 * back button, search icon and text scaling. It has two forms: the asset picker's (host set), and that of the sticker
 * tray and music overlay (listener set), where focusing the bar opens it, and it closes again on back, on leaving
 * the picker, or when focus is lost with an empty query.
 */
public final class SearchBarController implements ChannelSelectionListener, SpringListener, View.OnFocusChangeListener, ClickListener, SearchEditTextListener, KeyboardHeightListener {
    private final View backButton;
    private final View clearButton;
    public final SearchBarListener listener;
    private final OverlayCallbacks pickerController;
    public final AssetPickerSheet host;
    /**
     * In the listener form this is the same object as spring; in the picker form it is the only
     * spring, and spring stays null.
     */
    public final Spring focusSpring;
    private final int largeTextSize;
    private final int mediumTextSize;
    /**
     * Null in the picker form; tryCollapse and the host == null branches use it, so they only work
     * in the listener form.
     */
    public final SheetAnimator spring;
    public final SearchEditText searchBar;
    public final SearchEditText searchField;
    private final SearchSectionListener modeProvider;
    private final View rootView;
    private final View searchIcon;
    /**
     * Horizontal shift of the search text at full expansion, reached linearly in onSpringUpdate.
     */
    private final int translationOffset;

    public SearchBarController(SearchBarListener listener, OverlayCallbacks pickerController, View rootview, SearchSectionListener modeProvider) {
        this.rootView = rootview;
        Context context = this.rootView.getContext();
        Resources resources = this.rootView.getResources();
        // The margin becomes the left and right insets of the header background drawable.
        int margin = resources.getDimensionPixelSize(R.dimen.asset_search_margin);
        HeaderBackgroundDrawable backgroundDrawable = new HeaderBackgroundDrawable(context, ViewUtils.dpToPx(context, 0.5f), R.color.white_80_transparent, 80);
        backgroundDrawable.setInsets(margin, 0, margin, 0);
        this.rootView.setBackground(backgroundDrawable);
        this.pickerController = pickerController;
        // Registers for onModeChanged calls from the picker controller.
        this.pickerController.addListener(this);
        this.backButton = this.rootView.findViewById(R.id.back_button);
        AvatarViewBuilder backClickHelper = new AvatarViewBuilder(this.backButton);
        backClickHelper.listener = this;
        backClickHelper.alphaOnPress = true;
        backClickHelper.scaleOnPress = true;
        backClickHelper.build();
        this.clearButton = this.rootView.findViewById(R.id.clear_button);
        AvatarViewBuilder clearClickHelper = new AvatarViewBuilder(this.clearButton);
        clearClickHelper.listener = this;
        clearClickHelper.alphaOnPress = true;
        clearClickHelper.scaleOnPress = true;
        clearClickHelper.build();
        this.searchIcon = this.rootView.findViewById(R.id.search_icon);
        this.mediumTextSize = resources.getDimensionPixelSize(R.dimen.font_medium);
        this.largeTextSize = resources.getDimensionPixelSize(R.dimen.font_large);
        this.listener = listener;
        this.host = null;
        SheetAnimator animator = ViewerComponent.getInstance().createAnimator();
        animator.clamping = true;
        this.spring = animator.addListener(this);
        this.focusSpring = this.spring;
        this.searchBar = (SearchEditText) this.rootView.findViewById(R.id.search_bar);
        this.searchField = this.searchBar;
        this.searchBar.setAllowTextSelection(true);
        // The listener form registers through searchTextListener, the picker form through
        // searchListener.
        this.searchBar.searchTextListener = this;
        this.searchBar.setOnFocusChangeListener(this);
        this.translationOffset = resources.getDimensionPixelOffset(R.dimen.asset_search_bar_translation);
        this.modeProvider = modeProvider;
        // Must come after modeProvider is assigned, since updateHint reads it.
        updateHint();
    }

    public SearchBarController(AssetPickerSheet assetPickerSheet, View view) {
        Resources resources = view.getResources();
        // Inflates the search bar stub; the search field comes from the inflated view, while the
        // buttons, icon and background container are found under the passed view.
        View searchBarView = ((ViewStub) view.findViewById(R.id.asset_search_bar_stub)).inflate();
        int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.asset_search_margin);
        HeaderBackgroundDrawable headerBackgroundDrawable = new HeaderBackgroundDrawable(view.getContext(), ViewUtils.dpToPx(view.getContext(), 0.5f), R.color.white_80_transparent, 80);
        headerBackgroundDrawable.setInsets(dimensionPixelSize, 0, dimensionPixelSize, 0);
        view.findViewById(R.id.search_bar_container).setBackground(headerBackgroundDrawable);
        this.rootView = view;
        this.pickerController = null;
        this.listener = null;
        this.modeProvider = null;
        this.spring = null;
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
        // A default-config spring with overshoot clamping, listened to by this controller.
        Spring spring = SpringSystem.getInstance().createSpring();
        spring.overshootClampingEnabled = true;
        this.focusSpring = spring.addListener(this);
        this.searchField = (SearchEditText) searchBarView.findViewById(R.id.search_bar);
        this.searchBar = this.searchField;
        this.searchField.setAllowTextSelection(true);
        this.searchField.searchListener = this;
        this.searchField.setOnFocusChangeListener(this);
        this.translationOffset = resources.getDimensionPixelOffset(R.dimen.asset_search_bar_translation);
    }

    public final void clearText() {
        this.searchBar.setText("");
    }

    /**
     * Leaves search mode. Focus is dropped before the spring and listener are reset, otherwise an
     * open keyboard would stay up over a closed bar. In the asset picker it also detaches the search
     * controller, hides results and brings back the pager. Runs safely when search is not open.
     */
    public final void resetSearch() {
        // Listener form: also restores the mode-specific hint through updateHint.
        if (this.host == null) {
            clearFocusAndHideKeyboard(this);
            this.spring.setEndValue(0.0d);
            this.listener.onSearchClosed();
            updateHint();
            clearText();
            return;
        }
        if (this.searchField.isFocused()) {
            this.searchField.clearFocus();
            ViewUtils.hideKeyboard(this.searchField);
        }
        AssetPickerSheet assetPickerSheet = this.host;
        AssetSearchController searchController = assetPickerSheet.assetSelectionSearchController;
        // Detaching the search controller from its data source stops result updates while search
        // is closed.
        searchController.isSearchActive = false;
        searchController.dataSource.removeListener(searchController);
        ViewAnimator.setViewsHidden(true, searchController.resultsView);
        AssetSearchController.setSearchLoading(searchController, false);
        ViewAnimator.setViewsVisible(true, assetPickerSheet.viewPager, assetPickerSheet.pageIndicator);
        // An end value of 0 collapses the bar; the field's hint and text are reset after.
        this.focusSpring.setEndValue(0.0);
        this.searchField.setHint(R.string.search);
        this.searchField.setText("");
    }

    public static void clearFocusAndHideKeyboard(SearchBarController searchBarController) {
        if (searchBarController.searchBar.isFocused()) {
            searchBarController.searchBar.clearFocus();
            ViewUtils.hideKeyboard(searchBarController.searchBar);
        }
    }

    @Override
    public final void onTextChanged(SearchEditText searchEditText, CharSequence query, int start, int before, int count) {
        // The picker form routes the query to the host's search controller, and the listener form
        // to the listener.
        String queryString = query.toString();
        if (this.host != null) {
            this.host.assetSelectionSearchController.onSearchQueryChanged(queryString);
        } else {
            this.listener.onSearchTextChanged(queryString);
        }
        // The clear button is shown only while the query is non-empty.
        if (queryString.isEmpty()) {
            ViewAnimator.setViewsHidden(true, this.clearButton);
        } else {
            ViewAnimator.setViewsVisible(true, this.clearButton);
        }
    }

    @Override
    public final void onViewDetached(View view) {
    }

    public final String getQuery() {
        return this.searchBar.getText().toString();
    }

    public final boolean tryCollapse() {
        // Only in the listener form: it collapses, and returns true to consume back, when the bar
        // is heading open (end value 1) and the picker is in ASSET_PICKER state; otherwise it
        // returns false for the caller to handle.
        if (this.spring.endValue != 1.0d || this.pickerController.currentState != CameraEvent.ASSET_PICKER) {
            return false;
        }
        resetSearch();
        return true;
    }

    public final boolean closeIfOpen() {
        // Works in both forms through focusSpring; only 0 and 1 are ever set as end values here,
        // so this is true only while the bar is expanded or expanding.
        if (this.focusSpring.endValue != 1.0d) {
            return false;
        }
        resetSearch();
        return true;
    }

    @Override
    public final void onModeChanged(Object oldEvent, Object newEvent, Object metadata) {
        CameraEvent oldMode = (CameraEvent) oldEvent;
        CameraEvent newMode = (CameraEvent) newEvent;
        // Leaving ASSET_PICKER on an asset event only drops focus; leaving it otherwise resets.
        // Entering CAPTURE from any other mode also resets, and every other change is ignored.
        if (oldMode == CameraEvent.ASSET_PICKER) {
            // Leaving the picker through one of these events keeps the query, only the keyboard goes away
            if (metadata instanceof AssetSelectedEvent || metadata instanceof AssetPreviewedEvent || metadata instanceof AssetAppliedEvent) {
                clearFocusAndHideKeyboard(this);
                return;
            }
        } else if (newMode != CameraEvent.CAPTURE) {
            return;
        }
        resetSearch();
    }

    @Override
    public final void onTextPreChanged(SearchEditText searchEditText, String text) {
    }

    @Override
    public final void onTextSubmitted(SearchEditText searchEditText, String text) {
    }

    public final void updateHint() {
        // modeProvider is null in the picker form, where this is never called.
        switch (this.modeProvider.getSearchType()) {
            case MUSIC:
                this.searchBar.setHint(R.string.search_music);
                return;
            case GIF:
                this.searchBar.setHint(R.string.search_giphy);
                return;
            default:
                this.searchBar.setHint(R.string.search);
                return;
        }
    }

    @Override
    public final boolean onItemClick(View view) {
        // Returns true when the click was handled, false for any other view.
        if (view == this.backButton) {
            resetSearch();
            return true;
        }
        if (view == this.clearButton) {
            clearText();
            return true;
        }
        return false;
    }

    @Override
    public final void onItemLongClick(View view) {
    }

    @Override
    public final void onSpringActivate(Spring spring) {
        // When motion starts, the back button and icon are made visible and the text drops to
        // medium size, so the scale in onSpringUpdate starts from the medium size.
        this.backButton.setVisibility(View.VISIBLE);
        this.searchBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.mediumTextSize);
        this.searchIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the scale and swaps in the text size of the end value reached: the sticker tray's form
     * does it when the spring comes to rest, the asset picker's when its end value changes.
     */
    @Override
    public final void onSpringAtRest(Spring spring) {
        if (this.host == null) {
            settleText(spring);
        }
    }

    @Override
    public final void onSpringEndStateChange(Spring spring) {
        if (this.host != null) {
            settleText(spring);
        }
    }

    private void settleText(Spring spring) {
        this.searchBar.setScaleX(1.0f);
        this.searchBar.setScaleY(1.0f);
        // Exact comparisons: a spring resting anywhere other than 0 or 1 keeps its text size, with
        // the scale already reset.
        if (spring.getCurrentValue() == 1.0d) {
            this.searchBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.largeTextSize);
        } else if (spring.getCurrentValue() == 0.0d) {
            this.searchBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.mediumTextSize);
        }
    }

    @Override
    public final void onFocusChange(View searchEditText, boolean isFocusedOnBar) {
        if (this.host != null) {
            // The picker form reacts only when focus is gained; loss of focus is ignored.
            if (isFocusedOnBar) {
                AssetPickerSheet assetPickerSheet = this.host;
                AssetSearchController searchController = assetPickerSheet.assetSelectionSearchController;
                searchController.isSearchActive = true;
                searchController.dataSource.addListener(searchController);
                AssetSearchAdapter searchResultsAdapter = searchController.searchAdapter;
                List results = searchController.searchResultsStore.getResults();
                // The adapter's items are replaced with the stored results and refreshed before
                // the results view is shown.
                searchResultsAdapter.items.clear();
                searchResultsAdapter.items.addAll(results);
                AssetSearchAdapter.refresh(searchResultsAdapter);
                ViewAnimator.setViewsVisible(true, searchController.resultsView);
                AssetSearchController.setSearchLoading(searchController, false);
                // Drives the host's sheet spring to 0 and hides the pager and indicator, while the
                // results view takes their place.
                assetPickerSheet.sheetSpring.setEndValue(0.0);
                ViewAnimator.setViewsHidden(true, assetPickerSheet.viewPager, assetPickerSheet.pageIndicator);
                // The current query is sent so the results match the field as it is opened.
                assetPickerSheet.assetSelectionSearchController.onSearchQueryChanged(getQuery());
                this.focusSpring.setEndValue(1.0);
            }
            return;
        }
        if (isFocusedOnBar) {
            this.listener.onSearchStarted();
            this.spring.setEndValue(1.0d);
            return;
        }
        // On focus loss the keyboard is hidden, but a non-empty query keeps the bar open.
        ViewUtils.hideKeyboard(this.searchBar);
        if (TextUtils.isEmpty(getQuery())) {
            resetSearch();
        }
    }

    @Override
    public final void onSpringUpdate(Spring sheetAnimator) {
        float progress = (float) sheetAnimator.getCurrentValue();
        this.backButton.setAlpha(progress);
        this.searchIcon.setAlpha(1.0f - progress);
        // Scale runs from 1 to large / medium: with medium 14 px and large 21 px it is 1.25 at
        // progress 0.5 and 1.5 at 1, matching the large size that settleText swaps in.
        float scale = (float) MathUtil.mapRange(progress, 0.0d, 1.0d, 1.0d, ((float) this.largeTextSize) / ((float) this.mediumTextSize));
        float translation = (float) MathUtil.mapRange(progress, 0.0d, 1.0d, 0.0d, (double) this.translationOffset);
        // The pivot at the left edge and vertical centre makes the text grow rightward without
        // drifting up or down.
        this.searchBar.setPivotX(0.0f);
        this.searchBar.setPivotY(((float) this.searchBar.getHeight()) / 2.0f);
        this.searchBar.setScaleX(scale);
        this.searchBar.setScaleY(scale);
        this.searchBar.setTranslationX(translation);
    }
}
