package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

/**
 * Search header for the asset picker, driven by one spring: 0 is collapsed and 1 is expanded.
 * Focusing the bar opens it, and it closes again on back, on leaving the picker, or when focus is
 * lost with an empty query.
 */
public final class SearchBarController implements ChannelSelectionListener, View.OnFocusChangeListener, ClickListener, SheetAnimatorListener, KeyboardHeightListener {
    private final View backButton;
    private final View clearButton;
    public final SearchBarListener listener;
    private final OverlayCallbacks pickerController;
    private final int largeTextSize;
    private final int mediumTextSize;
    public final SheetAnimator spring;
    public final SearchEditText searchBar;
    private final SearchSectionListener modeProvider;
    private final View rootView;
    private final View searchIcon;
    private final int translationOffset;

    public SearchBarController(SearchBarListener listener, OverlayCallbacks pickerController, View rootview, SearchSectionListener modeProvider) {
        this.rootView = rootview;
        Context context = this.rootView.getContext();
        Resources resources = this.rootView.getResources();
        int margin = resources.getDimensionPixelSize(R.dimen.asset_search_margin);
        // Half a dp is converted to pixels here, so the line keeps the same physical thickness on
        // every screen density.
        HeaderBackgroundDrawable backgroundDrawable = new HeaderBackgroundDrawable(context, ViewUtils.dpToPx(context, 0.5f), R.color.white_80_transparent, 80);
        backgroundDrawable.setInsets(margin, 0, margin, 0);
        this.rootView.setBackground(backgroundDrawable);
        this.pickerController = pickerController;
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
        SheetAnimator animator = ViewerComponent.getInstance().createAnimator();
        animator.clamping = true;
        // The spring is clamped, so callbacks receive progress values in the range 0 to 1, which
        // the scale and alpha mapping below rely on.
        this.spring = animator.addListener(this);
        this.searchBar = (SearchEditText) this.rootView.findViewById(R.id.search_bar);
        this.searchBar.setAllowTextSelection(true);
        this.searchBar.C = this;
        this.searchBar.setOnFocusChangeListener(this);
        this.translationOffset = resources.getDimensionPixelOffset(R.dimen.asset_search_bar_translation);
        this.modeProvider = modeProvider;
        updateHint();
    }

    public final void clearText() {
        this.searchBar.setText("");
    }

    /**
     * Focus is dropped before the spring and listener are reset. Otherwise an open keyboard would
     * stay up over a closed bar.
     */
    public final void resetSearch() {
        clearFocusAndHideKeyboard(this);
        this.spring.setEndValue(0.0d);
        this.listener.onSearchClosed();
        updateHint();
        clearText();
    }

    /**
     * This only acts while the bar holds focus. The check keeps the method from touching the
     * keyboard when the bar isn't focused.
     */
    public static void clearFocusAndHideKeyboard(SearchBarController searchBarController) {
        if (searchBarController.searchBar.isFocused()) {
            searchBarController.searchBar.clearFocus();
            ViewUtils.hideKeyboard(searchBarController.searchBar);
        }
    }

    @Override
    public final void onTextChanged(SearchEditText searchEditText, CharSequence query, int start, int before, int count) {
        String queryString = query.toString();
        this.listener.onSearchTextChanged(queryString);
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

    /**
     * This collapses only when the bar is expanded, or heading there, inside the asset picker. It
     * returns false so that the caller can handle the back press itself.
     */
    public final boolean tryCollapse() {
        if (this.spring.endValue != 1.0d || this.pickerController.currentState != CameraEvent.ASSET_PICKER) {
            return false;
        }
        resetSearch();
        return true;
    }

    @Override
    public final void onModeChanged(Object oldEvent, Object newEvent, Object metadata) {
        CameraEvent oldMode = (CameraEvent) oldEvent;
        CameraEvent newMode = (CameraEvent) newEvent;
        // Leaving the picker without a listed event, or entering capture from any other mode,
        // resets the search. Any other mode change leaves it untouched.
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
    public final void onTextPreChanged(SearchEditText searchEditText, String str) {
    }

    /**
     * The hint follows the current search type, so this runs again on every reset to pick up a
     * type that may have changed.
     */
    public final void updateHint() {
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
    public final boolean onClick(View view) {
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
    public final void onSpringActivate(SheetAnimator sheetAnimator) {
        this.backButton.setVisibility(View.VISIBLE);
        this.searchBar.setTextSize(0, (float) this.mediumTextSize);
        this.searchIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSpringAtRest(SheetAnimator sheetAnimator) {
        this.searchBar.setScaleX(1.0f);
        this.searchBar.setScaleY(1.0f);
        // Exact comparisons work here because the spring is clamped, so it settles at 0 or 1.
        if (sheetAnimator.getCurrentValue() == 1.0d) {
            this.searchBar.setTextSize(0, (float) this.largeTextSize);
        } else if (sheetAnimator.getCurrentValue() == 0.0d) {
            this.searchBar.setTextSize(0, (float) this.mediumTextSize);
        }
    }

    @Override
    public final void onFocusChange(View searchEditText, boolean isFocusedOnBar) {
        if (isFocusedOnBar) {
            this.listener.onSearchStarted();
            this.spring.setEndValue(1.0d);
            return;
        }
        ViewUtils.hideKeyboard(this.searchBar);
        if (TextUtils.isEmpty(getQuery())) {
            resetSearch();
        }
    }

    @Override
    public final void onSpringUpdate(SheetAnimator sheetAnimator) {
        float progress = (float) sheetAnimator.getCurrentValue();
        this.backButton.setAlpha(progress);
        this.searchIcon.setAlpha(1.0f - progress);
        // The scale grows from 1 up to the ratio of large to medium text size. For example, 18px
        // over 14px gives about 1.29 when fully open, so the scaled medium text matches the large
        // size it is swapped for at rest.
        float scale = (float) ValueMapper.mapRange(progress, 0.0d, 1.0d, 1.0d, ((float) this.largeTextSize) / ((float) this.mediumTextSize));
        float translation = (float) ValueMapper.mapRange(progress, 0.0d, 1.0d, 0.0d, (double) this.translationOffset);
        // The pivot sits at the left edge, halfway down, so the text grows to the right and stays
        // vertically centred.
        this.searchBar.setPivotX(0.0f);
        this.searchBar.setPivotY(((float) this.searchBar.getHeight()) / 2.0f);
        this.searchBar.setScaleX(scale);
        this.searchBar.setScaleY(scale);
        this.searchBar.setTranslationX(translation);
    }

    @Override
    public final void onSpringEndStateChange(SheetAnimator spring) {
    }
}
