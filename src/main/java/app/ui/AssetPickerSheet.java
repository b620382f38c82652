/*
 * Runs a bottom sheet for picking stickers and emoji whose vertical position is one spring value,
 * applied as the picker view's translationY: 0 is raised to the top, the root height is pushed
 * fully down and hidden, and 40% of the root height is the peek position. show() lazily inflates
 * the picker from a stub, fills the pager with categories, and either animates to peek or leaves
 * the sheet to follow a drag. Touches passed to onTouch go into a GestureDetector, which resets
 * per-gesture state on down, moves the spring on vertical scrolls and records fling velocity; on
 * up or cancel, settleSheet picks the resting point. When the spring rests, onSpringAtRest hides
 * the layout at the bottom and writes the open flag to the shared SheetStateHolder.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.widget.ListView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class AssetPickerSheet implements SpringListener,
        GestureDetector.OnGestureListener, SearchSectionListener, View.OnTouchListener {

    /**
     * Spring position, as a fraction of root height, beyond which a slow release hides the sheet:
     * with a root 2000 px tall, releasing below 1400 px sends it to 2000.
     */
    private static final float FRACTION_TO_CLOSE = 0.7f;
    public AssetSearchController assetSelectionSearchController;
    public final AssetStore assetStore;
    public final ViewStub assetPickerStub;
    /**
     * Sole source of the sheet position, in pixels of downward translation from the top of the
     * root view, ranging from 0 to the root height.
     */
    public final Spring sheetSpring;
    public final UserSession dataProvider;
    public final View cardView;
    public boolean isAnimating;
    public final View rootView;
    public final View gridPatternView;
    public final AssetSelectionState assetDataSource;
    public final GestureDetector gestureDetector;
    public final View.OnTouchListener interceptTouchListener = new InterceptTouchListener(this);
    public final FocusCallbacks eventBus;
    /**
     * Raw screen coordinates of the current gesture's down event, used by detectGestureDirection
     * to measure how far the finger has travelled.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Vertical fling velocity of the current gesture, reset to 0 on down so a release without a
     * fling settles by position alone.
     */
    private float flingVelocity;
    /**
     * True until the first onScroll of a gesture; that first scroll only records its distance and
     * does not move the sheet.
     */
    public boolean isFirstScroll;
    /**
     * Direction locks for the current gesture: at most one is set, once the finger passes touch
     * slop, and both are cleared on down; only the vertical lock lets scrolls drag the sheet.
     */
    private boolean isHorizontalGesture;
    public boolean isInitialized;
    public boolean isVerticalGesture;
    public float lastScrollY;
    public ListView assetSearchResultsList;
    public View pickerView;
    public View itemsContainer;
    public View dragChevronView;
    public BlurDrawable backgroundDrawable;
    public AssetPagerAdapter pagerAdapter;
    public CirclePageIndicator pageIndicator;
    public boolean pagerSwipeEnabled;
    private final double touchSlop;
    public TouchInterceptorFrameLayout pickerLayout;
    public SearchBarController headerController;
    public ReboundViewPager viewPager;
    /**
     * Set once recents have been shown; after that show() no longer forces the pager to page 1.
     */
    private boolean hasSearchedAssets;
    /**
     * Shared holder whose assetPickerOpen flag is updated each time the spring comes to rest.
     */
    private final SheetStateHolder stateHolder;

    public AssetPickerSheet(View view, UserSession userSession, AssetSelectionState assetDataSource, SheetStateHolder sheetStateHolder, FocusCallbacks focusCallbacks) {
        this.rootView = view;
        this.dataProvider = userSession;
        this.cardView = this.rootView.findViewById(R.id.card_view);
        this.gridPatternView = this.rootView.findViewById(R.id.grid_pattern_view);
        this.assetPickerStub = (ViewStub) this.rootView.findViewById(R.id.asset_picker_view_stub);
        this.assetStore = new AssetStore(this.dataProvider);
        this.assetDataSource = assetDataSource;
        this.stateHolder = sheetStateHolder;
        this.eventBus = focusCallbacks;
        // The spring only gets this object as a listener, and its starting value, inside show()
        // once the picker views exist.
        Spring createSpring = SpringSystem.getInstance().createSpring();
        createSpring.flag = true;
        this.sheetSpring = createSpring;
        this.gestureDetector = new GestureDetector(this.rootView.getContext(), this);
        // Long press is disabled so that holding the finger still before dragging does not stop
        // scroll callbacks.
        this.gestureDetector.setIsLongpressEnabled(false);
        // Touch slop in pixels for this display: how far a finger must move before
        // detectGestureDirection locks a direction.
        this.touchSlop = (double) ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /**
     * Moves the sheet by an external drag amount. A positive dy while the picker is hidden opens
     * it in dragging mode, which leaves the spring at the root height instead of animating to
     * peek. Once the picker is visible, dy is subtracted from the spring value, so a positive dy
     * raises the sheet. A non-positive dy while hidden does nothing.
     */
    public void handleDragDelta(float dy) {
        if (!isPickerVisible() && dy > 0.0f) {
            show(true);
            return;
        }
        if (isPickerVisible()) {
            moveSpring(this, dy);
        }
    }

    @Override
    public MusicTabType getTabType() {
        return MusicTabType.STICKER_AND_EMOJI;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // The spring value is used directly as translationY, and the blur background is
        // invalidated so it redraws for the new position.
        float translationY = (float) spring.getCurrentValue();
        this.pickerView.setTranslationY(translationY);
        BlurDrawable blurDrawable = this.backgroundDrawable;
        if (blurDrawable != null) {
            blurDrawable.invalidateSelf();
        }
    }

    @Override
    public void onSpringActivate(Spring spring) {
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        // isFullyOpen is true when the spring rests at the root height, where the sheet is pushed
        // all the way down. Then the search is reset, the layout is hidden so isPickerVisible
        // turns false, and the open flag is cleared. Resting anywhere else, including 0 and peek,
        // counts as open.
        if (isFullyOpen()) {
            SearchBarController searchBarController = this.headerController;
            if (searchBarController != null) {
                searchBarController.resetSearch();
            }
            this.pickerLayout.setVisibility(View.GONE);
            BlurDrawable blurDrawable = this.backgroundDrawable;
            if (blurDrawable != null) {
                blurDrawable.setVisible(false, false);
            }
            this.stateHolder.assetPickerOpen = false;
            return;
        }
        this.stateHolder.assetPickerOpen = true;
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Clears all per-gesture state. It returns true because onTouch passes the detector's
        // result back as the touch listener's return value, and that keeps the rest of the gesture
        // coming.
        this.flingVelocity = 0.0f;
        this.isFirstScroll = true;
        this.isHorizontalGesture = false;
        this.isVerticalGesture = false;
        this.downRawX = motionEvent.getRawX();
        this.downRawY = motionEvent.getRawY();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Taps above the picker view's current top, on the uncovered area, send the sheet down to
        // hide it.
        if (motionEvent.getY() < this.pickerView.getY()) {
            animateToBottom(true);
            return true;
        }
        return handleTap(motionEvent.getY());
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // distanceY is the change since the previous event and is positive when the finger moves
        // up; moveSpring subtracts it, so the sheet follows the finger.
        if (this.isFirstScroll) {
            this.isFirstScroll = false;
            this.lastScrollY = distanceY;
        } else if (this.isVerticalGesture) {
            moveSpring(this, distanceY);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Only the vertical velocity is kept. onTouch runs the detector before settling, so a
        // fling detected on the up event is stored before settleSheet reads it.
        this.flingVelocity = velocityY;
        return true;
    }

    /**
     * Chooses the spring's target on release; it does nothing and returns false while the spring
     * is still moving, and a positive velocity means downward. If the sheet already sits at 0 and
     * is not flung down, or at the root height and is not flung up, only the resting logic runs
     * again. Otherwise a fling faster than 3500 px/s, or 10000 with snapToPeek, goes fully down or
     * up carrying that velocity. Slower releases snap to peek when snapToPeek is set, and
     * otherwise by position.
     */
    public boolean settleSheet(float velocity, boolean snapToPeek) {
        boolean isAtRest = this.sheetSpring.isAtRest();
        boolean fastFling = false;
        if (!isAtRest) {
            return false;
        }
        if ((!isFullyClosed(this) || velocity > 0.0f) && (!isFullyOpen() || velocity < 0.0f)) {
            float velocityThreshold = 3500.0f;
            boolean handled = true;
            if (snapToPeek) {
                velocityThreshold = 10000.0f;
            }
            if (Math.abs(velocity) > velocityThreshold) {
                fastFling = handled;
            }
            if (fastFling) {
                if (velocity > 0.0f) {
                    this.sheetSpring.setVelocity((double) velocity).setEndValue((double) this.rootView.getHeight());
                } else if (velocity < 0.0f) {
                    this.sheetSpring.setVelocity((double) velocity).setEndValue(0.0d);
                }
            } else if (snapToPeek) {
                this.sheetSpring.setEndValue((double) getPeekHeight(this));
            } else if (this.sheetSpring.getCurrentValue() < getPeekHeight(this) / 2.0f) {
                this.sheetSpring.setEndValue(0.0d);
            } else if (this.sheetSpring.getCurrentValue() > ((float) this.rootView.getHeight()) * FRACTION_TO_CLOSE) {
                this.sheetSpring.setEndValue((double) this.rootView.getHeight());
            } else {
                this.sheetSpring.setEndValue((double) getPeekHeight(this));
            }
            return handled;
        }
        // Nothing to animate, so the rest callback runs directly to hide the sheet or mark it open
        // according to the current value.
        onSpringAtRest(this.sheetSpring);
        return true;
    }

    public static float getPeekHeight(AssetPickerSheet assetPickerSheet) {
        // Peek position is 40% of the root height measured from the top, the literal being just
        // under 0.4; with a 2000 px root it is about 800 px.
        return ((float) assetPickerSheet.rootView.getHeight()) * 0.39999998f;
    }

    /**
     * Sends the sheet to the root height, which hides it once the spring rests. Without animation
     * the value jumps there and onSpringAtRest is invoked right away to hide the layout. Does
     * nothing when the picker is not visible.
     */
    public void animateToBottom(boolean animated) {
        if (isPickerVisible()) {
            if (animated) {
                this.sheetSpring.setEndValue((double) this.rootView.getHeight());
            } else {
                this.sheetSpring.setCurrentValue((double) this.rootView.getHeight());
                onSpringAtRest(this.sheetSpring);
            }
        }
    }

    /**
     * Locks a gesture direction once, after the finger has moved more than touch slop from the
     * down point; the angle of the movement from the horizontal decides. Under 20 degrees is
     * horizontal and anything else vertical. Example: 100 px across and 30 px down gives
     * atan(0.3), about 16.7 degrees, so horizontal; 100 across and 40 down gives about 21.8, so
     * vertical. A purely vertical move divides by a zero rawX, giving infinity and 90 degrees, so
     * vertical.
     */
    public static void detectGestureDirection(AssetPickerSheet assetPickerSheet, MotionEvent motionEvent) {
        if (!assetPickerSheet.isHorizontalGesture && !assetPickerSheet.isVerticalGesture) {
            float rawX = assetPickerSheet.downRawX - motionEvent.getRawX();
            float rawY = assetPickerSheet.downRawY - motionEvent.getRawY();
            if (Math.sqrt((double) ((rawX * rawX) + (rawY * rawY))) > assetPickerSheet.touchSlop) {
                if (Math.toDegrees(Math.atan((double) Math.abs(rawY / rawX))) < 20.0d) {
                    assetPickerSheet.isHorizontalGesture = true;
                } else {
                    assetPickerSheet.isVerticalGesture = true;
                }
            }
        }
    }

    /**
     * Visible means the stub has been inflated and the layout is VISIBLE (0). This stays true
     * during the animation down, until the spring rests and hides the layout.
     */
    public boolean isPickerVisible() {
        TouchInterceptorFrameLayout touchInterceptorFrameLayout = this.pickerLayout;
        if (touchInterceptorFrameLayout == null || touchInterceptorFrameLayout.getVisibility() != 0) {
            return false;
        }
        return true;
    }

    /**
     * True when the visible list exists: the pager's current page when the pager is shown,
     * otherwise the search results list. Requires show() to have inflated the pager, since
     * viewPager is read without a null check.
     */
    public static boolean hasActiveList(AssetPickerSheet assetPickerSheet) {
        if (assetPickerSheet.viewPager.getVisibility() == 0) {
            if (assetPickerSheet.viewPager.currentPageView != null) {
                return true;
            }
            return false;
        } else if (assetPickerSheet.assetSearchResultsList != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Back first closes the search bar if it is open. Otherwise the sheet starts animating down;
     * the layout stays visible until the spring rests, so the result is true exactly when the
     * picker was showing, which consumes the back press.
     */
    public boolean handleBack() {
        SearchBarController searchBarController = this.headerController;
        if (searchBarController == null || !searchBarController.closeIfOpen()) {
            animateToBottom(true);
            return isPickerVisible();
        }
        return true;
    }

    /**
     * With no active list it reports true, so callers treat a missing list as already at the end.
     * The pager branch casts the current page to ListView, so pages must be ListViews; isListAtTop
     * follows the same rules for the top edge.
     */
    public static boolean isListAtBottom(AssetPickerSheet assetPickerSheet) {
        if (!hasActiveList(assetPickerSheet)) {
            return true;
        }
        if (assetPickerSheet.viewPager.getVisibility() == 0) {
            return ListScrollUtil.isAtBottom((ListView) assetPickerSheet.viewPager.currentPageView);
        }
        return ListScrollUtil.isAtBottom(assetPickerSheet.assetSearchResultsList);
    }

    public static boolean isListAtTop(AssetPickerSheet assetPickerSheet) {
        if (!hasActiveList(assetPickerSheet)) {
            return true;
        }
        if (assetPickerSheet.viewPager.getVisibility() == 0) {
            return ListScrollUtil.isAtTop((ListView) assetPickerSheet.viewPager.currentPageView);
        }
        return ListScrollUtil.isAtTop(assetPickerSheet.assetSearchResultsList);
    }

    /**
     * Prepares and opens the picker. With dragging true the spring stays where it is so a drag can
     * move it; with false it animates to peek.
     */
    public void show(boolean dragging) {
        // Runs on the first call only: inflates the stub and wires up views, controllers and the
        // pager. The spring gets this listener and starts at the root height, so the sheet begins
        // hidden below.
        if (this.pickerLayout == null) {
            this.pickerLayout = (TouchInterceptorFrameLayout) this.assetPickerStub.inflate();
            this.pickerView = this.pickerLayout.findViewById(R.id.asset_picker);
            this.dragChevronView = this.pickerView.findViewById(R.id.drag_chevron);
            this.itemsContainer = this.pickerLayout.findViewById(R.id.asset_items_container);
            this.headerController = new SearchBarController(this, this.pickerLayout);
            this.assetSelectionSearchController = new AssetSearchController(this.dataProvider, this.pickerLayout, this.assetStore, this.eventBus, this.assetDataSource, this);
            this.assetSearchResultsList = (ListView) this.pickerLayout.findViewById(R.id.assets_search_results_list);
            this.pageIndicator = (CirclePageIndicator) this.pickerView.findViewById(R.id.page_indicator);
            this.pageIndicator.isActive = true;
            this.viewPager = (ReboundViewPager) this.pickerView.findViewById(R.id.assets_view_pager);
            this.pagerAdapter = new AssetPagerAdapter(this.dataProvider, this.assetStore, this.assetDataSource, 6);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.swipeEnabled = false;
            this.viewPager.addPageListener(this.pageIndicator);
            this.sheetSpring.addListener(this).setCurrentValue((double) this.rootView.getHeight());
            this.pickerLayout.setTouchListeners(this.interceptTouchListener, this);
        }
        // The blurred rounded background is built once; its inset is 12 instead of 15 when the
        // experiment flag is on.
        if (this.backgroundDrawable == null) {
            boolean booleanValue = ExperimentFlags.pickerInsetFlag.get().booleanValue();
            int inset = 15;
            if (booleanValue) {
                inset = 12;
            }
            int dimensionPixelSize = this.pickerLayout.getResources().getDimensionPixelSize(R.dimen.asset_picker_corner_radius);
            RoundedBackgroundBuilder backgroundBuilder = new RoundedBackgroundBuilder(this.pickerView, this.gridPatternView, this.cardView);
            backgroundBuilder.baseInset = 15;
            backgroundBuilder.inset = inset;
            backgroundBuilder.overlayColor = ColorResolver.resolveColor(this.pickerLayout.getContext(), R.color.black_20_transparent);
            backgroundBuilder.cornerRadius = dimensionPixelSize;
            this.backgroundDrawable = backgroundBuilder.build();
            this.pickerView.setBackground(this.backgroundDrawable);
        }
        this.backgroundDrawable.setVisible(true, false);
        this.pickerLayout.setVisibility(View.VISIBLE);
        // Page list: a recents page first when the asset store has entries, then a page built from
        // an empty emoji list. With recents there are two pages, so swiping and the indicator are
        // turned on; without recents there is one page and both are off.
        List arrayList = new ArrayList();
        boolean hasRecents = !this.assetStore.getAll().isEmpty();
        if (hasRecents) {
            EmojiCategory emojiCategory = new EmojiCategory();
            emojiCategory.id = "recent_emoji_set_id";
            emojiCategory.type = EmojiSetType.RECENT_NAMETAG_EMOJIS_SET;
            arrayList.add(emojiCategory);
        }
        arrayList.add(EmojiCategory.withEmojis(new ArrayList<>()));
        this.viewPager.swipeEnabled = arrayList.size() > 1;
        this.pageIndicator.setVisibility(arrayList.size() > 1 ? View.VISIBLE : View.GONE);
        this.pageIndicator.setup(this.viewPager.currentPosition, arrayList.size());
        // On the first show that has recents, both the indicator and the pager jump to page 1, the
        // second page. hasSearchedAssets then stays true, so later shows leave the pager where it
        // is.
        if (hasRecents && !this.hasSearchedAssets) {
            this.pageIndicator.setCurrentPage(1, true);
            this.viewPager.scrollToPage(1.0f, true);
        }
        boolean shownRecents = false;
        if (this.hasSearchedAssets || hasRecents) {
            shownRecents = true;
        }
        this.hasSearchedAssets = shownRecents;
        AssetPagerAdapter assetPagerAdapter = this.pagerAdapter;
        // The adapter's items are replaced in place and refreshed, and the search filter receives
        // the same categories as its pending ones.
        assetPagerAdapter.items.clear();
        assetPagerAdapter.items.addAll(arrayList);
        AdapterRefresher.refresh(assetPagerAdapter, 792283702);
        AssetSearchController searchController = this.assetSelectionSearchController;
        if (searchController != null) {
            EmojiSearchFilter searchFilter = searchController.searchFilter;
            searchFilter.pendingCategories.clear();
            searchFilter.pendingCategories.addAll(arrayList);
        }
        if (!dragging) {
            this.sheetSpring.setEndValue((double) getPeekHeight(this));
        }
    }

    /**
     * Returns null when the pager is missing or has no child views yet, otherwise the adapter item
     * at the pager's current position.
     */
    private static EmojiCategory getCurrentCategory(AssetPickerSheet assetPickerSheet) {
        ReboundViewPager pager = assetPickerSheet.viewPager;
        if (pager != null && pager.getChildCount() != 0) {
            int position = assetPickerSheet.viewPager.currentPosition;
            return (EmojiCategory) assetPickerSheet.pagerAdapter.getItem(position);
        }
        return null;
    }

    /**
     * Shifts the spring by -f, clamped to 0..root height, and writes only when the value changes,
     * so nothing is written when pushing against a limit. Example: at 100 with f = 150 the result
     * clamps to 0.
     */
    private static void moveSpring(AssetPickerSheet assetPickerSheet, float f) {
        float current = (float) assetPickerSheet.sheetSpring.getCurrentValue();
        float clamped = (float) MathUtil.clamp((double) (current - f), 0.0d, (double) assetPickerSheet.rootView.getHeight());
        if (current != clamped) {
            assetPickerSheet.sheetSpring.setCurrentValue((double) clamped);
        }
    }

    /**
     * Exact equality with the root height, the fully lowered position.
     */
    private boolean isFullyOpen() {
        if (this.sheetSpring.getCurrentValue() == ((double) this.rootView.getHeight())) {
            return true;
        }
        return false;
    }

    /**
     * True when the spring value is exactly 0, the fully raised position.
     */
    private static boolean isFullyClosed(AssetPickerSheet assetPickerSheet) {
        if (assetPickerSheet.sheetSpring.getCurrentValue() == 0.0d) {
            return true;
        }
        return false;
    }

    /**
     * Handles taps inside the drag chevron's vertical band, measured in the picker view's parent
     * coordinates by adding the view's y; taps outside return false. When there is no current
     * category or the adapter already holds it, a resting sheet toggles from 0 to the root height,
     * or from anywhere else to 0. Otherwise the category is selected in the adapter.
     */
    private boolean handleTap(float touchUpY) {
        if (touchUpY < this.pickerView.getY() + ((float) this.dragChevronView.getTop())) {
            return false;
        }
        if (touchUpY > this.pickerView.getY() + ((float) this.dragChevronView.getBottom())) {
            return false;
        }
        EmojiCategory category = getCurrentCategory(this);
        if (category == null || this.pagerAdapter.contains(category)) {
            if (this.sheetSpring.isAtRest()) {
                this.sheetSpring.setEndValue(isFullyClosed(this) ? (double) this.rootView.getHeight() : 0.0d);
            }
        } else {
            this.pagerAdapter.selectItem(category, true);
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector runs first, so its callbacks, including onDown's resets and onFling's
        // velocity, update state before direction detection and settling use it.
        boolean onTouchEvent = this.gestureDetector.onTouchEvent(motionEvent);
        detectGestureDirection(this, motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        // ACTION_UP or ACTION_CANCEL ends the gesture, and the sheet settles using the
        // last fling velocity, or 0.
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            settleSheet(this.flingVelocity, false);
        }
        return onTouchEvent;
    }
}
