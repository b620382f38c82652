/*
 * Controls the sliding sheet that holds the sticker picker. Its position is a Spring whose value
 * becomes the picker's translationY: 0 means fully raised, and the root view's height means moved
 * down by that full height. The first transition to ASSET_PICKER in onPickerTransition inflates
 * the picker and builds the search bar, search panel, pager and tab controller, so those fields
 * stay null until then. onTouch feeds a GestureDetector and detectDirection, which separate sheet
 * drags from horizontal swipes; on lift, settle() chooses where the sheet comes to rest.
 * onStickerResults rebuilds the pager pages and copies them into the search panel's local filter.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.widget.ListView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class StickerTrayController implements PickerContainer, TabSection, SpringListener,
                GestureDetector.OnGestureListener, SearchSectionListener, View.OnTouchListener,
                SearchStateListener {
        /**
         * getModuleName() returns this.
         */
        public static final String MODULE_NAME = "story_stickers_tray";
        /**
         * The fling speed that settle() requires when force is true, instead of the usual 3500.
         */
        private static final int REPOSITION_ANIMATION_VELOCITY = 10000;

        public final CameraStateProvider session;
        public final CameraStateMachine eventBus;
        public final BaseFragment dataSource;
        public final LoaderManager stickerRepository;
        public final UserSession config;
        public final AssetStore recentStickerStore;
        public final ComposeController emojiSource;
        public final LifecycleRegistry scrollRegistry;
        public final AnalyticsModule analytics;
        /**
         * The sheet's vertical offset in pixels. onSheetMoved applies it to the picker, and every
         * open, close and drag changes this spring.
         */
        public final Spring sheetPosition;
        public final GestureDetector gestureDetector;
        /**
         * Filled when the picker is first built with the items container and the search bar
         * container. getTouchExemptViews() returns the same set.
         */
        public final Set touchExemptViews;
        public final int dimmingColor;
        /**
         * Passed to pickerLayout.setInterceptor together with this controller when the picker is
         * built.
         */
        public final View.OnTouchListener touchListener = new PickerTouchListener(this);

        public final View rootView;
        public TabSection friendsStickerController;
        public SecondaryTray secondaryTray;

        public MusicSearchOverlay musicOverlayController;
        public TrayTabController tabController;

        public TouchInterceptorFrameLayout pickerLayout;
        public BlurDrawable backgroundDrawable;

        public final View cameraVideoPreview;
        public final View cameraTextureView;
        public final LazyViewStub mediaSource;
        public final View drawableContainer;
        public final ViewStub assetPickerStub;

        public View assetPicker;
        public View assetItemsContainer;
        public View dragChevron;
        public SearchBarController searchBar;
        public StickerSearchPanel searchPanel;
        public ListView searchResultsList;
        public ReboundViewPager viewPager;
        public AssetPagerAdapter pagerAdapter;
        public CirclePageIndicator pageIndicator;
        public LocationRequestCallback locationListener;
        /**
         * Stays true once recent stickers have appeared, so onStickerResults jumps to the sticker
         * page only the first time.
         */
        public boolean hasRecentItems;

        private final double touchSlop;
        public boolean pendingHide;
        public boolean pendingShow;
        /**
         * -1 means the ratio has not been read yet; getCachedDimension fills it on first use.
         */
        private float cachedDimension = -1.0f;

        /**
         * Cleared on every onDown and set by onFling, so a gesture that ends without a fling
         * settles with velocity 0.
         */
        private float flingVelocityY;
        /**
         * isDragging and isHorizontalScroll are both cleared on onDown. At most one of them is set
         * later in the same gesture, by detectDirection.
         */
        public boolean isDragging;
        private boolean isHorizontalScroll;
        /**
         * Raw screen coordinates of the down event. detectDirection measures the movement from
         * here.
         */
        private float downX;
        private float downY;
        /**
         * Set from the first scroll event's distanceY. That first event only records this value
         * and does not move the sheet.
         */
        public float initialScrollY;
        public boolean firstScroll;

        public boolean isExpanded;

        /**
         * The tab chosen by setCurrentTab. getCurrentTab() may report STICKER_EMOJI_AND_GIFS in
         * its place.
         */
        public MusicTabType currentTab;

        public StickerTrayController(CameraStateProvider cameraStateProvider,
                                     CameraStateMachine eventBus,
                                     BaseFragment fragment,
                                     LoaderManager feedContext,
                                     View rootView,
                                     InteractiveDrawableContainer drawableContainer,
                                     LazyViewStub mediaSource,
                                     UserSession userSession,
                                     ComposeController emojiPickerController,
                                     LifecycleRegistry registry,
                                     AnalyticsModule analyticsModule) {

                // Starts on STICKER_AND_EMOJI until setCurrentTab changes it.
                currentTab = MusicTabType.STICKER_AND_EMOJI;
                session = cameraStateProvider;
                this.eventBus = eventBus;
                // Registers on the event bus during construction, before any picker views exist.
                eventBus.register(this);
                dataSource = fragment;
                stickerRepository = feedContext;
                this.rootView = rootView;
                cameraTextureView = rootView.findViewById(R.id.camera_photo_texture_view);
                cameraVideoPreview = rootView.findViewById(R.id.camera_video_preview);
                this.mediaSource = mediaSource;
                this.drawableContainer = drawableContainer;
                assetPickerStub = (ViewStub) rootView.findViewById(R.id.asset_picker_view_stub);
                config = userSession;
                recentStickerStore = new AssetStore(userSession);
                emojiSource = emojiPickerController;
                scrollRegistry = registry;
                analytics = analyticsModule;
                Spring spring = SpringSystem.getInstance().createSpring();
                // Overshoot clamping is turned on for the sheet's spring.
                spring.overshootClamping = true;
                sheetPosition = spring;
                gestureDetector = new GestureDetector(this.rootView.getContext(), this);
                // With long press disabled, a finger that is held still and then moved keeps
                // producing scroll events, so slow drags still move the sheet.
                gestureDetector.setIsLongpressEnabled(false);
                // The scaled touch slop in pixels. detectDirection locks a direction only after
                // the finger has moved farther than this.
                touchSlop = ViewConfiguration.get(rootView.getContext()).getScaledTouchSlop();
                touchExemptViews = new HashSet();
                dimmingColor = ColorResolver.resolveColor(rootView.getContext(), R.color.white_30_transparent);
        }

        @Override
        public void onSheetHidden(Spring spring) {
                // Acts only when the value equals the root height, that is, when the sheet has
                // been moved fully down. It then announces the change and hides the layout and
                // background.
                if (isFullyOpen()) {
                        eventBus.post(new PickerHiddenEvent());
                        pickerLayout.setVisibility(View.GONE);
                        if (backgroundDrawable != null) {
                                backgroundDrawable.setVisible(false, false);
                        }
                }
        }

        @Override
        public void onSheetMoved(Spring spring) {
                float currentValue = (float) spring.getCurrentValue();
                // The spring value is used directly as translationY. The background is invalidated
                // so it redraws to match the picker's new position.
                assetPicker.setTranslationY(currentValue);
                if (backgroundDrawable != null) {
                        backgroundDrawable.invalidateSelf();
                }
        }

        @Override
        public void onSheetStateA(Spring spring) {
        }

        @Override
        public void onSheetStateB(Spring spring) {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
                flingVelocityY = 0.0f;
                firstScroll = true;
                isHorizontalScroll = false;
                isDragging = false;
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
                // A tap above the picker's current top edge posts a tap event for other
                // components. Any other tap goes to the chevron check below.
                if (motionEvent.getY() < assetPicker.getY()) {
                        eventBus.post(new PickerTapEvent());
                        return true;
                }
                return handleTapInPicker(motionEvent.getY());
        }

        private static boolean isFullyClosed(StickerTrayController controller) {
                // True when the spring is exactly 0, i.e. the sheet is fully raised, whatever the
                // method's name says.
                return controller.sheetPosition.getCurrentValue() == 0.0d;
        }

        private boolean isFullyOpen() {
                // True when the spring equals the root height, i.e. the picker is translated down
                // by the full height.
                return this.sheetPosition.getCurrentValue() == ((double) this.rootView.getHeight());
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
                // Only events after the first one can drag, and only once detectDirection has set
                // isDragging for this gesture.
                if (firstScroll) {
                        firstScroll = false;
                        initialScrollY = distanceY;
                } else if (isDragging) {
                        dragSheet(this, distanceY);
                }
                return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
                flingVelocityY = velocityY;
                return true;
        }

        // Taps within the drag chevron's vertical range are handled by the picker
        private boolean handleTapInPicker(float y) {
                // The bounds are the chevron's top and bottom offset by the picker's current y, so
                // they follow the sheet as it moves. A tap exactly on either edge still counts as
                // inside.
                if (!(y < this.assetPicker.getY() + this.dragChevron.getTop()) &&
                                !(y > this.assetPicker.getY() + this.dragChevron.getBottom())) {
                        EmojiCategory current = getCurrentAsset(this);
                        // When there is no current page, or the adapter contains it, the tap
                        // toggles the sheet between 0 and the root height, but only while the
                        // spring is at rest. Otherwise the page's item is selected.
                        if (current == null || this.pagerAdapter.contains(current)) {
                                if (this.sheetPosition.isAtRest()) {
                                        this.sheetPosition.setEndValue(isFullyClosed(this) ? this.rootView.getHeight() : 0.0d);
                                }
                        } else {
                                this.pagerAdapter.selectItem(current, true);
                        }
                        return true;
                }
                return false;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
                // The detector runs first, so onDown has reset the gesture state before
                // detectDirection reads it.
                boolean result = gestureDetector.onTouchEvent(motionEvent);
                detectDirection(this, motionEvent);
                int action = motionEvent.getActionMasked();
                // On lift or cancel, settle() uses the last fling velocity. It is 0 if no fling
                // occurred after the last onDown.
                if (action == MotionEvent.ACTION_UP ||
                                action == MotionEvent.ACTION_CANCEL) {
                        settle(flingVelocityY, false);
                }
                return result;
        }

        /**
         * Acts only while the spring is at rest and returns false otherwise. At 0 with a velocity
         * of 0 or less, or at the root height with a velocity of 0 or more, it calls onSheetHidden
         * and returns true without moving the spring.
         */
        public boolean settle(float velocity, boolean force) {
                if (sheetPosition.isAtRest()) {
                        if (isFullyClosed(this) && velocity <= 0.0f) {
                                onSheetHidden(sheetPosition);
                                return true;
                        } else if (isFullyOpen() && velocity >= 0.0f) {
                                onSheetHidden(sheetPosition);
                                return true;
                        } else {
                                // A fling faster than the threshold sends the sheet to the end in
                                // its direction: positive velocity toward the root height,
                                // negative toward 0.
                                float threshold = force ? REPOSITION_ANIMATION_VELOCITY : 3500;
                                if (Math.abs(velocity) > threshold) {
                                        if (velocity > 0.0f) {
                                                sheetPosition.setVelocity(velocity)
                                                                .setEndValue(rootView.getHeight());
                                        } else if (velocity < 0.0f) {
                                                sheetPosition.setVelocity(velocity)
                                                                .setEndValue(0.0d);
                                        }
                                } else if (force) {
                                        sheetPosition.setEndValue(getCollapsedOffset(this));
                                } else if (sheetPosition.getCurrentValue() < (getCollapsedOffset(this) / 2.0f)) {
                                        sheetPosition.setEndValue(0.0d);
                                } else if (sheetPosition.getCurrentValue() > ((rootView.getHeight()) * (1.0f - (getCachedDimension(this) / 2.0f)))) {
                                        sheetPosition.setEndValue(rootView.getHeight());
                                } else {
                                        sheetPosition.setEndValue(getCollapsedOffset(this));
                                }
                                return true;
                        }
                }
                return false;
        }

        public static float getCachedDimension(StickerTrayController controller) {
                // The experiment ratio is read once and then reused. If the flag itself returned
                // -1, it would be read again on every call.
                if (controller.cachedDimension == -1.0f) {
                        controller.cachedDimension = ExperimentFlags.dimmingRatio.getFor(controller.config).floatValue();
                }
                return controller.cachedDimension;
        }

        public static float getCollapsedOffset(StickerTrayController controller) {
                // The sheet offset that leaves the given ratio of the root height exposed. For
                // example, height 2000 and ratio 0.6 give 800.
                float collapsed = controller.rootView.getHeight();
                return collapsed * (1.0f - getCachedDimension(controller));
        }

        @Override
        public boolean onBackPressedFallback() {
                return false;
        }

        public boolean handleBackPress() {
                boolean dismissed = false;
                // The back press is consumed by the first step that has work to do. A non-empty
                // search is cleared first, before any collapse or closing.
                if (searchBar != null && !TextUtils.isEmpty(searchBar.getQuery())) {
                        searchBar.clearText();
                        return true;
                }
                // If the search bar collapses, the tab controller is not asked at all because of
                // short-circuiting.
                if ((searchBar != null && searchBar.tryCollapse()) ||
                                (tabController != null && tabController.hasOpenTab())) {
                        dismissed = true;
                }
                if (!dismissed) {
                        // When nothing else consumed the press, the sheet animates down to the
                        // root height.
                        setPickerExpanded(this, true);
                }
                // The layout is hidden only when the spring reaches the root height, so this is
                // still true while the close animation is running.
                return isShowing();
        }

        @Override
        public void close() {
        }

        @Override
        public String getModuleName() {
                return MODULE_NAME;
        }

        public boolean isShowing() {
                return pickerLayout != null &&
                                pickerLayout.getVisibility() == View.VISIBLE;
        }

        @Override
        public boolean canScrollUp() {
                // Checks the active pager page's list while the pager is visible, and the search
                // results list otherwise.
                if (viewPager.getVisibility() == View.VISIBLE) {
                        return ScrollUtil.canScrollUp((ListView) viewPager.activeView);
                } else {
                        return ScrollUtil.canScrollUp(searchResultsList);
                }
        }

        @Override
        public boolean canScrollDown() {
                if (viewPager.getVisibility() == View.VISIBLE) {
                        return ScrollUtil.canScrollDown((ListView) viewPager.activeView);
                } else {
                        return ScrollUtil.canScrollDown(searchResultsList);
                }
        }

        private static EmojiCategory getCurrentAsset(StickerTrayController controller) {
                // Null before the pager exists or while it has no child views.
                if (controller.viewPager == null || controller.viewPager.getChildCount() == 0) {
                        return null;
                }
                int position = controller.viewPager.currentIndex;
                return (EmojiCategory) controller.pagerAdapter.getItem(position);
        }

        @Override
        public void onSearchQueryChanged(String query) {
                // Valid only after the picker has been built, because searchPanel is created on
                // the first ASSET_PICKER transition.
                searchPanel.search(query);
        }

        @Override
        public void onPickerShown() {
                StickerSearchPanel panel = searchPanel;
                // Deactivates the panel directly, without calling any method of the panel, before
                // the pager and indicator fade back in.
                panel.isActive = false;
                panel.registryHandle.removeListener(panel);
                ViewAnimator.setViewsHidden(true, panel.resultsView);
                StickerSearchPanel.setLoadingState(panel, false);
                ViewAnimator.setViewsShown(true, new PickerTransitionListener(this),
                                viewPager, pageIndicator);
        }

        @Override
        public void onPickerHidden() {
                // Raises the sheet fully while switching to search. The current search bar text is
                // then run again on the newly activated panel.
                sheetPosition.setEndValue(0.0d);
                ViewAnimator.setViewsHidden(true, viewPager, pageIndicator);
                searchPanel.activate();
                searchPanel.search(searchBar.getQuery());
        }

        @Override
        public void onPickerTransition(Object newState, Object params, Object extraParams) {
                CameraEvent fromEvent = (CameraEvent) newState;
                CameraEvent toEvent = (CameraEvent) params;

                switch (fromEvent) {
                        case ASSET_PICKER:
                                // Leaving for MEDIA_EDIT animates the sheet down. Any other target
                                // jumps it down and hides the layout at once through
                                // onSheetHidden.
                                setPickerExpanded(this, toEvent == CameraEvent.MEDIA_EDIT);

                                // The tab controller returns to its default page, except when
                                // moving to the music overlay compose state.
                                if (toEvent != CameraEvent.MUSIC_OVERLAY_STICKER_COMPOSE) {
                                        tabController.setPage(tabController.defaultPage, true);
                                }
                                CreationLogger logger = CreationLogger.instance;
                                logger.logStep(this, 0, null);
                                logger.setSource(analytics);
                                break;

                        default:
                                break;
                }

                switch (toEvent) {
                        case ASSET_PICKER:
                                // Sets the session state's showAssetPicker flag on every entry
                                // into the picker, before any views are built.
                                session.getState().showAssetPicker = true;

                                // Everything in this block is built once, on the first entry, and
                                // reused on later entries.
                                if (pickerLayout == null) {
                                        pickerLayout = (TouchInterceptorFrameLayout)
                                                        assetPickerStub.inflate();
                                        assetPicker =
                                                        pickerLayout.findViewById(
                                                                        R.id.asset_picker);
                                        dragChevron =
                                                        assetPicker.findViewById(
                                                                        R.id.drag_chevron);
                                        assetItemsContainer =
                                                        pickerLayout.findViewById(
                                                                        R.id.asset_items_container);
                                        ViewStub stub = (ViewStub)
                                                        pickerLayout.findViewById(
                                                                        R.id.asset_search_bar_stub);
                                        // The search bar is created before the search panel; both
                                        // use views from the inflated layout.
                                        searchBar = new SearchBarController(this, eventBus, stub.inflate(),
                                                        this);
                                        // The panel gets this controller as its
                                        // SearchSectionListener, so its tab routing follows
                                        // getCurrentTab() here.
                                        searchPanel = new StickerSearchPanel(config, session,
                                                        pickerLayout, recentStickerStore,
                                                        scrollRegistry, emojiSource, this);
                                        searchResultsList =
                                                        (ListView) pickerLayout.findViewById(
                                                                        R.id.assets_search_results_list);

                                        pageIndicator = (CirclePageIndicator)
                                                        assetPicker.findViewById(R.id.page_indicator);
                                        pageIndicator.animateTransitions = true;

                                        viewPager = (ReboundViewPager)
                                                        assetPicker.findViewById(
                                                                        R.id.assets_view_pager);
                                        pagerAdapter = new AssetPagerAdapter(config,
                                                        recentStickerStore, emojiSource, 6);
                                        viewPager.setAdapter(pagerAdapter);
                                        // Swiping stays off until onStickerResults finds more than
                                        // one page.
                                        viewPager.swipeEnabled = false;
                                        viewPager.addPageListener(pageIndicator);

                                        // The sheet starts at the root height, fully down, until
                                        // an extra parameter or a later settle moves it.
                                        sheetPosition.addListener(this)
                                                        .setCurrentValue(rootView.getHeight());

                                        pickerLayout.setInterceptor(touchListener, this);
                                        touchExemptViews.add(assetItemsContainer);

                                        View searchBarContainer = pickerLayout.findViewById(R.id.search_bar_container);
                                        touchExemptViews.add(searchBarContainer);

                                        // Tab sections in order: the friends chooser and the
                                        // secondary tray, each only if its flag is on, and then
                                        // the music overlay, which is always added.
                                        List children = new ArrayList();
                                        if (ExperimentFlags.friendsStickerEnabled.get()) {
                                                children.add(
                                                                friendsStickerController = new FriendStickerChooser(
                                                                                (Activity) ContextUtil.findInstance(pickerLayout.getContext(),
                                                                                                Activity.class),
                                                                                config,
                                                                                (ViewStub) pickerLayout.findViewById(R.id.friends_sticker_stub),
                                                                                dimmingColor,
                                                                                emojiSource));
                                        }
                                        if (ExperimentFlags.selfieStickerEnabled.get()) {
                                                children.add(
                                                                secondaryTray = new SecondaryTray(
                                                                                pickerLayout.getContext(),
                                                                                stickerRepository,
                                                                                pickerLayout,
                                                                                emojiSource,
                                                                                dimmingColor));
                                        }
                                        children.add(musicOverlayController = new MusicSearchOverlay(
                                                        (ViewStub) pickerLayout.findViewById(R.id.music_overlay_search_stub),
                                                        dataSource,
                                                        config,
                                                        eventBus,
                                                        this));
                                        tabController = new TrayTabController(this, children, this);
                                }
                                if (backgroundDrawable == null) {
                                        // The inner corner radius is 6 with the compact-corners
                                        // flag and 15 without it; the outer radius is always 15.
                                        int innerRadius = ExperimentFlags.compactCorners.get() ? 6 : 15;
                                        int radiusPx = pickerLayout.getResources().getDimensionPixelSize(
                                                        R.dimen.asset_picker_corner_radius);

                                        RoundedBackgroundBuilder builder = new RoundedBackgroundBuilder(
                                                        assetPicker,
                                                        cameraVideoPreview,
                                                        cameraTextureView,
                                                        mediaSource.get(),
                                                        drawableContainer);
                                        builder.outerRadius = 15;
                                        builder.innerRadius = innerRadius;
                                        builder.dimmingColor = dimmingColor;
                                        builder.cornerRadius = radiusPx;
                                        backgroundDrawable = builder.build();
                                        assetPicker.setBackground(backgroundDrawable);
                                }
                                // The background and layout are made visible on every entry,
                                // including reuse of views built earlier.
                                backgroundDrawable.setVisible(true, false);
                                pickerLayout.setVisibility(View.VISIBLE);

                                LocationReadCallback readCallback = new LocationReadCallback(this);
                                Location oldLocation = LocationProvider.instance.getLastLocation();
                                // The cached last location is read here. requestLocation then asks
                                // for a fresh one that skips the cache.
                                ApiRequest request = LocationRequests.create(config, CachePolicy.UseCache, oldLocation);
                                request.callback = readCallback;
                                RequestExecutor.execute(request);

                                requestLocation(this);

                                // A collapsed transition animates to the collapsed offset, and an
                                // expanded one jumps straight to 0. Any other parameter leaves the
                                // spring where it was.
                                if (extraParams instanceof CollapsedTransition) {
                                        sheetPosition.setEndValue(getCollapsedOffset(this));
                                } else if (extraParams instanceof ExpandedTransition) {
                                        sheetPosition.setCurrentValue(0.0d);
                                }

                                CreationLogger logger = CreationLogger.instance;
                                logger.logStep(analytics, 0, null);
                                logger.setSource(this);
                                break;

                        default:
                                break;
                }
        }

        public static void dragSheet(StickerTrayController controller, float currentDelta) {
                float currentValue = (float) controller.sheetPosition.getCurrentValue();
                // distanceY is positive when the finger moves up, so subtracting it raises the
                // sheet. For example, a value of 800 and an upward move of 30 give 770. The result
                // is clamped to 0 through the root height.
                float clamped = (float) MathUtil.clamp(currentValue - currentDelta, 0.0d, controller.rootView.getHeight());
                // Skips setting the spring when clamping left the value unchanged, for example
                // when dragging past an end.
                if (currentValue != clamped) {
                        controller.sheetPosition.setCurrentValue(clamped);
                }
        }

        public static boolean isAtTop(StickerTrayController controller) {
                // On the default page, the sheet counts as at top only when the visible list
                // exists and cannot scroll further up. Any other tab page always counts as at top.
                if (controller.tabController.currentPage == controller.tabController.defaultPage) {
                        return controller.viewPager.getVisibility() == View.VISIBLE ?
                                        controller.viewPager.activeView != null &&
                                                        !ScrollUtil.canScrollUp((ListView) controller.viewPager.activeView) :
                                        controller.searchResultsList != null &&
                                                        !ScrollUtil.canScrollUp(controller.searchResultsList);
                } else {
                        return true;
                }
        }

        // Locks the gesture to a horizontal swipe or a vertical drag once it passes the touch slop
        public static void detectDirection(StickerTrayController controller, MotionEvent event) {
                // Once a direction is chosen, it stays chosen until the next onDown.
                if (!controller.isHorizontalScroll && !controller.isDragging) {
                        float deltaX = controller.downX - event.getRawX();
                        float deltaY = controller.downY - event.getRawY();
                        double distance =
                                        Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                        if (distance > controller.touchSlop) {
                                double angle = Math.toDegrees(
                                                Math.atan(Math.abs(deltaY / deltaX)));
                                if (angle < 20.0d) {
                                        controller.isHorizontalScroll = true;
                                } else {
                                        controller.isDragging = true;
                                }
                        }
                }
        }

        public void setCurrentTab(MusicTabType musicTabType) {
                // Ignored, with currentTab left unchanged, until the search bar exists.
                if (searchBar == null) {
                        return;
                }

                // After the tab is stored, the search field is reset, laid out again, given the
                // new tab's hint and emptied.
                currentTab = musicTabType;
                SearchEditText searchBar = StickerTrayController.this.searchBar.searchBar;
                searchBar.resetState();
                searchBar.refreshLayout();
                StickerTrayController.this.searchBar.updateHint();
                StickerTrayController.this.searchBar.clearText();
        }

        @Override
        public int getDimmingColor() {
                return dimmingColor;
        }

        @Override
        public void onSheetOpenStart() {
        }

        @Override
        public void onSheetOpenEnd() {
        }

        @Override
        public void onSheetCloseStart() {
        }

        @Override
        public Set getTouchExemptViews() {
                return touchExemptViews;
        }

        @Override
        public MusicTabType getCurrentTab() {
                // With the music tab flag on and a supported camera mode, STICKER_AND_EMOJI is
                // reported as STICKER_EMOJI_AND_GIFS, so the search panel runs both local and
                // remote search. Every other tab is returned as stored.
                boolean isEligibleMode = CameraModeUtil.isSupportedMode(session.getCameraMode());
                boolean showMusicTabs = ExperimentFlags.musicTabEnabled.get() && isEligibleMode;
                if (showMusicTabs) {
                        return currentTab == MusicTabType.STICKER_AND_EMOJI
                                        ? MusicTabType.STICKER_EMOJI_AND_GIFS
                                        : currentTab;
                } else {
                        return currentTab;
                }
        }

        public static void onStickerResults(StickerTrayController controller, StickerSectionsData data) {
                // Data that arrives while the picker is not visible is dropped.
                if (!controller.isShowing()) {
                        return;
                }
                // The sections list from data is edited in place by every step below.
                List sections = data.sections;

                // Put the question sticker first when enabled
                if (ExperimentFlags.questionEnabled.get() && QuestionStickerFeatures.flags.enabled) {
                        sections.add(0, QuestionSticker.QUESTION);
                }

                List assetNamespaces = new ArrayList();
                // When any recent stickers exist, the pages are a recent page, then one page built
                // from the sections, then any extra sections.
                boolean hasRecentStickers = !controller.recentStickerStore.getRecent().isEmpty();
                if (hasRecentStickers) {
                        EmojiCategory recentAsset = new EmojiCategory();
                        recentAsset.id = "recent_sticker_set_id";
                        recentAsset.type = EmojiSetType.RECENT_EMOJIS_AND_STICKER_SET;
                        assetNamespaces.add(recentAsset);
                }
                // Build the asset namespaces list
                assetNamespaces.add(
                                EmojiCategory.fromStickers(sections));
                if (data.extraSections != null) {
                        assetNamespaces.addAll(data.extraSections);
                }

                // Remove the music overlay sticker when disabled by flag
                for (Iterator it = sections.iterator(); it.hasNext();) {
                        QuestionSticker sticker = (QuestionSticker) it.next();
                        if (sticker.stickerType == StickerType.MUSIC_OVERLAY) {
                                boolean isEnabled = ExperimentFlags.musicOverlayEnabled.getFor(controller.config);
                                if (!isEnabled) {
                                        it.remove();
                                }
                        }
                }

                // Add a sticker right after the polling sticker in supported camera modes
                boolean isSupportedMode = CameraModeUtil.isSupportedMode(controller.session.getCameraMode());
                if (isSupportedMode) {
                        // The break stops after the first POLLING entry, so exactly one item is
                        // inserted and the loop never reaches the inserted item.
                        for (int i = 0; i < sections.size(); i++) {
                                if (((QuestionSticker) sections.get(i)).stickerType == StickerType.POLLING) {
                                        sections.add(i + 1, QuestionSticker.POLLING);
                                        break;
                                }
                        }
                }

                // Add the selfie sticker after the first selfie sticker if experiment enabled
                if (ExperimentFlags.selfieStickerEnabled.get()) {
                        for (int j = 0; j < sections.size(); j++) {
                                if (((QuestionSticker) sections.get(j)).stickerType == StickerType.SELFIE_STICKER) {
                                        sections.add(j + 1, QuestionSticker.SELFIE);
                                        break;
                                }
                        }
                }

                // Add the friends sticker at the configured position if experiment enabled
                boolean showFriendsSticker = ExperimentFlags.friendsStickerEnabled.getFor(controller.config);
                if (showFriendsSticker) {
                        // Capping at the list size keeps add() in range. For example, a configured
                        // position of 5 with 3 sections inserts at index 3, the end.
                        int position = Math.min(
                                        ExperimentFlags.friendsStickerPosition.getFor(controller.config),
                                        sections.size());
                        sections.add(position, QuestionSticker.FRIENDS);
                }

                // Add a second selfie sticker after the first selfie sticker if experiment enabled
                if (ExperimentFlags.selfieStickerSecondEnabled.get()) {
                        // Searching from index 0 finds the original selfie entry first. Both
                        // inserts go at that index plus one, so SELFIE_SECOND ends up just before
                        // SELFIE.
                        for (int k = 0; k < sections.size(); k++) {
                                if (((QuestionSticker) sections.get(k)).stickerType == StickerType.SELFIE_STICKER) {
                                        sections.add(k + 1, QuestionSticker.SELFIE_SECOND);
                                        break;
                                }
                        }
                }

                // Update ViewPager and PageIndicator
                controller.viewPager.swipeEnabled = assetNamespaces.size() > 1;
                controller.pageIndicator.setVisibility(
                                (assetNamespaces.size() > 1)
                                                ? View.VISIBLE
                                                : View.GONE);
                controller.pageIndicator.setPages(controller.viewPager.currentIndex, assetNamespaces.size());

                // The first time recent stickers appear, the pager moves to page 1, the stickers
                // page, rather than opening on the recent page.
                if (hasRecentStickers && !controller.hasRecentItems) {
                        controller.pageIndicator.setCurrentPage(1, true);
                        controller.viewPager.scrollToPosition(1.0f, true);
                }
                controller.hasRecentItems = controller.hasRecentItems || hasRecentStickers;

                // Update the pager adapter data
                AssetPagerAdapter pagerAdapter = controller.pagerAdapter;
                pagerAdapter.items.clear();
                pagerAdapter.items.addAll(assetNamespaces);
                // The pager's items are replaced as a whole before the adapter is refreshed.
                AdapterRefresher.refresh(pagerAdapter, 792283702);

                // Keep StickerSearchPanel's local filter data in sync
                StickerSearchPanel searchPanel = controller.searchPanel;
                if (searchPanel != null) {
                        EmojiSearchFilter filter = searchPanel.localFilter;
                        // The filter's categories are replaced as well, so local search covers the
                        // same pages the pager shows.
                        filter.pendingCategories.clear();
                        filter.pendingCategories.addAll(assetNamespaces);
                }
        }

        public static void setPickerExpanded(StickerTrayController controller, boolean expanded) {
                // Does nothing while the layout is not visible.
                if (!controller.isShowing()) {
                        return;
                }
                // true animates the sheet down to the root height. false jumps there and calls
                // onSheetHidden, which then sees the root-height value and hides the layout
                // immediately.
                if (expanded) {
                        controller.sheetPosition.setEndValue(controller.rootView.getHeight());
                } else {
                        controller.sheetPosition.setCurrentValue(controller.rootView.getHeight());
                        controller.onSheetHidden(controller.sheetPosition);
                }
        }

        public static void requestLocation(StickerTrayController controller) {
                // Only one fresh location request is made for the life of this controller, because
                // locationListener is never cleared here.
                if (controller.locationListener != null) {
                        return;
                }
                controller.locationListener = new LocationRefreshCallback(controller);
                Location oldLocation = LocationProvider.instance.getLastLocation();
                ApiRequest request = LocationRequests.create(controller.config, CachePolicy.SkipCache, oldLocation);
                request.callback = controller.locationListener;
                RequestExecutor.execute(request);
        }
}
