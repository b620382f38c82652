/*
 * Scrolls a list so that one row carrying the search bar rises to the top, and drives the bar's
 * movement, fades and text growth from progress values given by callers and by the search
 * controller. When the search field gains focus before the bar is fully revealed, prepareAnimation
 * records the row's current top and runs the spring from 0 to 1. onSpringUpdate turns each spring
 * value into a list offset, and opening the search waits until applySearchTransition sees progress
 * of exactly 1. The spring listener is attached only between onResume and onPause, and the adapter
 * observer from construction or onViewCreated until onDestroyView. Leaving the HIDDEN search state
 * resets the adapter position and posts a scroll restore.
 */
package com.dalnera.ui.widget.search;

import app.ui.ColorResolver;
import app.ui.SearchBarHolder;
import app.ui.ThemeUtil;
import app.ui.Spring;
import app.ui.ViewUtils;
import app.ui.SpringListener;
import app.ui.BaseController;
import app.ui.ActionBarHelper;
import app.ui.SpringSystem;
import app.ui.MathUtil;
import app.ui.LayoutDirectionUtils;
import app.ui.SearchControllerDelegate;
import app.ui.SearchAnimationDirection;
import app.ui.SearchState;
import app.ui.ListScrollRestorer;
import app.ui.AdapterChangeObserver;
import app.ui.ShareTargetListener;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Animates a search bar that sits inside a list view as the search is shown and hidden.
 */
public class StickySearchBarAnimationHelper extends BaseController implements SpringListener, AbsListView.OnScrollListener,
		SearchControllerDelegate {

	/**
	 * Posted by restoreListScroll, which removes any pending copy of this same instance first, so
	 * at most one is queued.
	 */
	private final Runnable restoreScrollTask = new ListScrollRestorer(this);
	
	public SearchController mSearchController;

	public Activity mActivity;

	private boolean isRtl;

	private final int mediumFontSize;

	private final int largeFontSize;

	private final int inlinePaddingPx;

	/**
	 * Adapter position of the row that holds the search bar; prepareAnimation and onSpringUpdate
	 * both address the list through it.
	 */
	public final int listPosition;

	/**
	 * Top of that row in list pixels, captured by prepareAnimation and used by onSpringUpdate as
	 * the starting offset.
	 */
	public int listItemTop;

	public int scrollOffset;

	/**
	 * Set when the scroll animation starts. applySearchTransition opens search and clears it once
	 * progress reaches 1, and onSearchFocusChange clears it when it opens search directly.
	 */
	private boolean pendingSearchClose;

	private final Adapter adapter;

	private final DataSetObserver dataSetObserver = new AdapterChangeObserver(this);

	private final Spring springAnimator;

	private final int backgroundColor;

	private final ArgbEvaluator colorEvaluator;

	private final Drawable defaultButtonBackground;

	public ListView mListView;

	/**
	 * Holds whether the last applySearchTransition call that got past its early return had
	 * progress of exactly 1; onSearchFocusChange reads it to decide whether search can open at
	 * once.
	 */
	private boolean searchFullyRevealed;

	public StickySearchBarAnimationHelper(Activity activity, SearchController searchController,
			ListView listView, Adapter adapter, int position) {
		mActivity = activity;
		isRtl = LayoutDirectionUtils.isRtl(mActivity);
		mSearchController = searchController;
		mListView = listView;
		this.adapter = adapter;
		this.listPosition = position;
		
		Resources resources = mActivity.getResources();
		mediumFontSize = resources.getDimensionPixelSize(R.dimen.font_medium);
		largeFontSize = resources.getDimensionPixelSize(R.dimen.font_large);
		inlinePaddingPx = ViewUtils.dpToPx(mActivity, 16);
		backgroundColor = ThemeUtil.getThemeColor(activity, R.attr.searchControllerBackgroundColor);
		defaultButtonBackground = ColorResolver.getDrawable(mActivity, R.drawable.action_bar_default_button_background);
		colorEvaluator = new ArgbEvaluator();

		springAnimator = SpringSystem.getInstance().createSpring();
		springAnimator.overshootClamping = true;

		mSearchController.mViewHolder.searchBarGlyph.setVisibility(View.VISIBLE);
		
		adapter.registerDataSetObserver(dataSetObserver);
	}

	@Override
	public final void onDestroyView() {
		adapter.unregisterDataSetObserver(dataSetObserver);
		StickySearchBarAnimationHelperLifecycleUtil.cleanupReferences(this);
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Disabled
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Disabled
	}

	/**
	 * The row must be on screen, because its child index is listPosition minus the first visible
	 * position: row 7 with first visible 4 gives child 3. The flag is set first so that
	 * applySearchTransition opens search when the reveal completes.
	 */
	public static void prepareAnimation(StickySearchBarAnimationHelper self) {
		self.pendingSearchClose = true;

		// Remember where the item at listPosition currently sits in the list.
		int firstVisibleItem = self.mListView.getFirstVisiblePosition();
		int childIndex = self.listPosition - firstVisibleItem;
		View child = self.mListView.getChildAt(childIndex);
		self.listItemTop = child.getTop();

		// Scrolls the item from its current top to the top of the list.
		self.springAnimator.setCurrentValue(0).setEndValue(1);
	}

	/**
	 * Unregisters the observer around updatePosition so that any change notification raised by
	 * that call does not reach dataSetObserver. The adapter must implement ShareTargetListener, or
	 * the cast throws ClassCastException.
	 */
	public static void resetAdapterPosition(StickySearchBarAnimationHelper self, final int position) {
		self.adapter.unregisterDataSetObserver(self.dataSetObserver);
		ShareTargetListener feedBaseAdapter = (ShareTargetListener) self.adapter;
		feedBaseAdapter.updatePosition(position);
		self.adapter.registerDataSetObserver(self.dataSetObserver);
	}

	/**
	 * Colour, shadow and underline use only the first half of progress: 0.25 gives a transition of
	 * 0.5, and anything from 0.5 up gives 1. maxTranslation is the underline's full downward shift
	 * in pixels.
	 */
	private static void applyFadeProgress(StickySearchBarAnimationHelper self, float progress, int maxTranslation) {

		SearchBarHolder viewHolder = self.mSearchController.mViewHolder;
		View searchBarShadow = viewHolder.searchBarShadow;
		View searchBarUnderline = viewHolder.searchBarUnderline;
		View searchBackgroundView = viewHolder.searchBackgroundView;

		// Uses the first half of the progress for the whole background transition.
		float backgroundTransition = (float) MathUtil.clamp(MathUtil.mapRange(progress, 0, 0.5,
				0, 1), 0, 1);

		// Blends from white at a transition of 0 to the theme's search background colour at 1.
		int backgroundColor = (int) self.colorEvaluator.evaluate(backgroundTransition, Color.WHITE, self.backgroundColor);

		// The shadow is already fully opaque at a transition of 0.5, which is progress 0.25.
		searchBarShadow.setAlpha(Math.min(2 * backgroundTransition, 1));

		searchBarUnderline.setTranslationY(backgroundTransition * maxTranslation);
		searchBackgroundView.setBackgroundColor(backgroundColor);
	}

	/**
	 * Horizontal space the glyph takes up, counting its width and both side margins: 24 + 8 + 8
	 * gives 40. The layout params must be MarginLayoutParams or the cast throws.
	 */
	private static int getSearchViewWidth(StickySearchBarAnimationHelper self) {
		View view = self.mSearchController.mViewHolder.searchBarGlyph;
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		return layoutParams.leftMargin + layoutParams.rightMargin + view.getWidth();
	}
	
	/**
	 * Zeroes the offset and resets the adapter to position 0 before posting restoreScrollTask.
	 * Removing a pending instance first keeps repeated calls from queuing duplicates.
	 */
	public static void restoreListScroll(StickySearchBarAnimationHelper self) {
		self.scrollOffset = 0;
		resetAdapterPosition(self, 0);
		self.mListView.removeCallbacks(self.restoreScrollTask);
		self.mListView.post(self.restoreScrollTask);
	}
	
	@Override
	public final void onSpringEndStateChange(Spring spring) {
	}

	@Override
	public final void onSpringAtRest(Spring spring) {
	}

	@Override
	public final void onSpringUpdate(Spring spring) {
		// Spring Position Value Callback
		double springValue = (float) spring.getCurrentValue();
		double finalListTop = listItemTop;
		// Maps the spring linearly from the recorded top to 0. With listItemTop 300, a spring
		// value of 0.25 places the row at 225, and 1 places it at the list's top.
		int finalListY =  (int) Math.round(MathUtil.mapRange(springValue, 0, 1, finalListTop, 0));
		mListView.setSelectionFromTop(listPosition, finalListY);
	}

	@Override
	public final void onSearchCleared() {
	}

	@Override
	public final void onSpringActivate(Spring spring) {
	}

	@Override
	public final void onResume() {
		springAnimator.addListener(this);
	}
	
	@Override
	public final void onPause() {
		springAnimator.removeListener(this);
	}

	@Override
	public final void onSearchStateChanged(SearchController controller, SearchState from, SearchState to) {
		// Only a transition out of HIDDEN restores the list scroll; every other state change is
		// ignored.
		if (from == SearchState.HIDDEN) {
			restoreListScroll(this);
		}
	}

	@Override
	public final void onSearchTextChanged(String string) {	
	}

	@Override
	public final void onViewCreated(View view, Bundle arguments) {
		// Reattach observer
		adapter.registerDataSetObserver(dataSetObserver);
	}

	@Override
	public final boolean canShowSearch(SearchController controller) {
		return true;
	}

	/**
	 * Moves, fades and scales the search bar views for the given reveal progress.
	 */
	public final void applySearchTransition(float progress, float fadeProgress, int editTextTop) {
		// Does nothing while search is open or the controller is animating, because
		// onSearchTransitionProgress moves the same views then. In that case searchFullyRevealed
		// and pendingSearchClose also keep their values.
		if (mSearchController.isSearchActive() || mSearchController.isAnimating()) {
			return;
		}
		SearchBarHolder viewHolder = mSearchController.mViewHolder;
		View backgroundView = viewHolder.layout;
		View searchBarShadow = viewHolder.searchBarShadow;
		View searchBarUnderline = viewHolder.searchBarUnderline;
		View searchBackgroundView = viewHolder.searchBackgroundView;
		View backButtonView = viewHolder.backArrow;
		View glyphView = viewHolder.searchBarGlyph;
		View searchContainer = viewHolder.searchFieldContainer;
		TextView searchTextView = viewHolder.searchField;

		// Any positive progress shows the layout. Progress of 0 or below restores the hidden start
		// state in the else branch.
		if (progress > 0) {
			double doubleProgress = progress;
			float totalSearchTravel = -getSearchViewWidth(this) + inlinePaddingPx;
			// Horizontal travel runs from inlinePaddingPx at 0 to inlinePaddingPx minus the
			// glyph's full width at 1. With a padding of 48 and a width of 200, progress 0.5 gives
			// -52.
			float animatedSearchTranslationX = (float) MathUtil.mapRange(doubleProgress, 0, 1, inlinePaddingPx, totalSearchTravel);
			float inverseProgress = 1 - progress;

			backgroundView.setVisibility(View.VISIBLE);

			// The layout slides up from editTextTop to 0 as progress goes to 1.
			backgroundView.setTranslationY(editTextTop * inverseProgress);

			// Glyph to search
			float glyphTranslationX = (float) (isRtl ? -1 : 1) * (animatedSearchTranslationX - backButtonView.getWidth());
			glyphView.setTranslationX(glyphTranslationX);
			// Initial Inverse Fade of glyph
			glyphView.setAlpha(inverseProgress);

			// The back button stays hidden here; onSearchTransitionProgress fades it in.
			backButtonView.setAlpha(0);
			searchContainer.setTranslationX(glyphTranslationX);
			searchContainer.setAlpha(1);

			searchBackgroundView.setAlpha(1);
			// editTextTop also serves as the underline's maximum downward shift.
			applyFadeProgress(this, fadeProgress, editTextTop);

			// Scale the text from the medium to the large font size.
			searchTextView.setPivotX(0);
			searchTextView.setPivotY(searchTextView.getHeight() / 2f);
			// Below 1, the text keeps the medium size and is scaled instead. With medium 14 px and
			// large 20 px, progress 0.5 gives 17 px, a scale of about 1.21. At exactly 1, the real
			// large size is set and the scale is reset to 1.
			if (progress < 1) {
				float textProgress = (float) MathUtil.mapRange(doubleProgress, 0, 1, mediumFontSize, largeFontSize);
				float scale = textProgress / mediumFontSize;
				searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumFontSize);
				searchTextView.setScaleX(scale);
				searchTextView.setScaleY(scale);
			} else {
				searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeFontSize);
				searchTextView.setScaleX(1);
				searchTextView.setScaleY(1);
			}
		} else {
			backgroundView.setVisibility(View.INVISIBLE);
			backgroundView.setTranslationY(0);
			backgroundView.setAlpha(1);
			searchBackgroundView.setBackgroundColor(Color.WHITE);
			searchBarUnderline.setAlpha(1);
			searchBarShadow.setAlpha(0);

			glyphView.setAlpha(1);
			searchContainer.setOnClickListener(null);
		}

		// This is an exact float comparison, so only a progress of exactly 1 counts as fully
		// revealed. Opening search here uses up the request left by prepareAnimation.
		if (progress == 1) {
			searchFullyRevealed = true;
			if (pendingSearchClose) {
				mSearchController.showSearch(true, 0);
				pendingSearchClose = false;
			}
		} else {
			searchFullyRevealed = false;
		}
	}

	/**
	 * Positions and fades the back button and search container while the search opens or closes.
	 */
	@Override
	public final void onSearchTransitionProgress(SearchController controller, float searchOpenProgress, 
			float progress, SearchAnimationDirection drawerState) {
		SearchBarHolder viewHolder = controller.mViewHolder;
		View outerContainer = viewHolder.resultsContainer;
		View backButtonView = viewHolder.backArrow;
		View searchContainer = viewHolder.searchFieldContainer;

		// Normalises the direction, so innerProgress always runs from 0 to 1 toward the open
		// state; 0.3 while hiding gives 0.7.
		float innerProgress = drawerState == SearchAnimationDirection.REVEALING ? searchOpenProgress : (1 - searchOpenProgress);

		// The container starts at -glyphWidth + padding - backWidth and gains backWidth - padding
		// by innerProgress 1, ending at -glyphWidth. With a glyph width of 40, padding 48 and back
		// width 56, it goes from -48 to -40.
		float totalSearchTravel = -getSearchViewWidth(this) + inlinePaddingPx - backButtonView.getWidth();
		float secondaryTranslationX = (float) MathUtil.mapRange(innerProgress, 0, 1, 0, backButtonView.getWidth() - inlinePaddingPx);
		float finalSearchTranslationX = totalSearchTravel + secondaryTranslationX;
		// The back button slides from one button width away back to 0.
		float backButtonTranslationX = (float) MathUtil.mapRange(innerProgress, 0, 1, -backButtonView.getWidth(), 0);
		float alpha = innerProgress ;

		// The background fade follows progress only while revealing; while hiding, the colours
		// stay as last set.
		if (drawerState == SearchAnimationDirection.REVEALING) {
			applyFadeProgress(this, alpha, ActionBarHelper.from(mActivity).container.getHeight());
		}
		
		// A hardware layer is used only for values between the ends; at exactly 0 or 1 the layer
		// is dropped.
		int layerType = (innerProgress == 1 || innerProgress == 0) ? View.LAYER_TYPE_NONE : View.LAYER_TYPE_HARDWARE;

		outerContainer.setLayerType(layerType, null /*paint*/);
		outerContainer.setAlpha(alpha);
		backButtonView.setAlpha(alpha);
		// Results that are fully transparent are also set to GONE.
		outerContainer.setVisibility(outerContainer.getAlpha() > 0 ? View.VISIBLE : View.GONE);

		// Mirror the translations in RTL.
		backButtonView.setTranslationX((float) (isRtl ? -1 : 1) * backButtonTranslationX);
		searchContainer.setTranslationX((float) (isRtl ? -1 : 1) * finalSearchTranslationX);

		// Animate into a ActionBar ButtonBackground
		if (innerProgress == 1) {
			backButtonView.setBackground(defaultButtonBackground);
		} else {
			backButtonView.setBackground(null);
		}
	}

	@Override
	public final float getSearchBarOffset(SearchController controller, SearchAnimationDirection drawerState) {
		// The offset is the action bar container's height in both directions.
		return ActionBarHelper.from(mActivity).container.getHeight();
	}

	@Override
	public final void onSearchFocusChange(SearchController controller, boolean hasFocus) {
		// Losing focus, or gaining it while search is already active, changes nothing.
		if (!hasFocus || mSearchController.isSearchActive()) {
			return;
		}

		// If the bar is already fully revealed, search opens at once and any pending request is
		// cleared. Otherwise the list is scrolled first, and applySearchTransition opens search
		// later.
		if (searchFullyRevealed) {
			mSearchController.showSearch(true, 0);
			pendingSearchClose = false;
		} else {
			prepareAnimation(this);
		}
	}

}
