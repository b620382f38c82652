/*
 * Controls a bottom-sheet drawer over the video viewer that hosts a comments, insights or likes
 * fragment. Each show method puts its fragment in fragment_container on one named back stack,
 * records the fragment and the mode, then applyLayout sizes the container to expandRatio of the
 * gesture layout height and expands the sheet. SlidingSheet reports offsets back: at zero the
 * drawer hides and its back stack is popped, and at or past expandRatio the scrim is attached.
 * Scroll progress past the tracker threshold pauses playback and grows the container, and dropping
 * back restores it. destroy undoes the constructor's registrations.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.dalnera.igtv.ui.GestureManagerFrameLayout;

import info.greensoft.igplus.R;

public final class IgtvDrawerPresenter implements ChannelBrowserListener, SheetCallbacks, ActionBarConfigurator, ScrollListener, BackStackListener, EditorStateListener {
    public final SlidingSheet sheetController;
    private final FragmentActivity activity;
    private final FragmentManagerCompat fragmentHelper;
    public final GestureManagerFrameLayout gestureLayout;
    /**
     * Null while the drawer is closed; onSheetOffsetChanged clears it once the sheet reaches zero.
     */
    private BaseFragment currentFragment;
    public DrawerMode currentMode;
    public final ViewGroup drawerContainer;
    private final GestureDetector gestureDetector;
    /**
     * A fraction of the gesture layout height, used both as the sheet's expanded offset and as the
     * multiplier for the container height.
     */
    private final float expandRatio;
    private final UserSession userSession;
    private final AnalyticsModule analyticsModule;
    private final AnalyticsSession moduleDelegate;
    private final PlaybackHelper playbackHelper;
    private final Context context;
    /**
     * True only in the scroll-driven pause mode, not merely when the sheet is open; it gates
     * canDragSheet and getTransitionScale.
     */
    private boolean isExpanded;
    private FocusCallbacks scrimController;

    public IgtvDrawerPresenter(FragmentActivity activity, FragmentManagerCompat fragmentHelper, GestureManagerFrameLayout gestureLayout, ViewGroup drawerContainer, float expandRatio, UserSession userSession, AnalyticsModule analyticsModule, AnalyticsSession moduleDelegate, PlaybackHelper playbackHelper) {
        this.activity = activity;
        this.fragmentHelper = fragmentHelper;
        this.gestureLayout = gestureLayout;
        this.drawerContainer = drawerContainer;
        this.expandRatio = expandRatio;
        this.userSession = userSession;
        this.analyticsModule = analyticsModule;
        this.moduleDelegate = moduleDelegate;
        this.playbackHelper = playbackHelper;
        // The presenter registers itself on the back stack and on the scroll tracker here;
        // destroy() undoes both.
        this.fragmentHelper.addBackStackListener(this);
        ScrollProgressTracker.get(activity).addListener(this);
        this.context = gestureLayout.getContext();
        SlidingSheet slidingSheet = new SlidingSheet(this.context, gestureLayout, drawerContainer, this);
        slidingSheet.draggable = true;
        // The sheet layout gets its own copy of the draggable flag, so a later change to
        // slidingSheet.draggable does not reach it.
        slidingSheet.sheetLayout.draggable = slidingSheet.draggable;
        SpringConfig springConfig = SpringConfig.of(40.0d, 7.0d);
        slidingSheet.sheetLayout.setSpringConfig(springConfig);
        this.sheetController = slidingSheet;
        // The gesture manager is built from a setup that has this presenter as a listener and is
        // installed on the gesture layout. The detector is separate and is fed from
        // onSheetTouchEvent.
        GestureSetup gestureSetup = new GestureSetup(gestureLayout);
        gestureSetup.listeners.add(this);
        GestureManager gestureManager = new GestureManager(gestureSetup.view, gestureSetup.listeners, gestureSetup.options);
        this.gestureDetector = new GestureDetector(this.context, new SheetGestureListener(this));
        this.gestureLayout.gestureManager = gestureManager;
    }

    // Show comments for an item
    public final void showComments(ChannelMediaItem item, boolean animate) {
        Media media = item.getMedia();

        // The owner flag is true when the session user's id equals the media owner's id.
        Bundle args = AnalyticsTracker.instance.builder()
                .withMediaId(media.getId())
                .withIsOwner(this.userSession.userId.equals(media.getOwner().getId()))
                .withAnalyticsModule(this.analyticsModule)
                .withModuleDelegate(this.moduleDelegate)
                .build();
        args.putString("IgSessionManager.USER_ID", this.userSession.userId);
        args.putBoolean("CommentThreadFragment.COMMENTS_FOR_IGTV_SHARE", true);
        args.putBoolean("CommentThreadFragment.CONTAINER_WILL_MANAGE_KEYBOARD_ADJUSTMENT", true);
        args.putBoolean("CommentThreadFragment.EXTRA_SHOW_CAPTION", false);
        AnalyticsTracker.instance.builder();
        CommentThreadBuilder commentThreadBuilder = new CommentThreadBuilder(args);
        BaseFragment fragment = commentThreadBuilder.build();
        // All three show methods use the same back stack name and replace the same container, so
        // each call swaps out the previous fragment and adds one entry, and popAll clears them all
        // when the sheet closes.
        this.fragmentHelper.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack("modal_drawer_back_stack").commit();
        this.currentFragment = fragment;
        this.currentMode = DrawerMode.COMMENTS;
        applyLayout(animate);
    }

    // Show insights for an item
    public final void showInsights(ChannelMediaItem item, boolean animate) {
        Media media = item.getMedia();

        Bundle args = new Bundle();
        args.putString("video_id", media.getId());
        // Insights open as a React Native route, with the media id passed under the video_id key.
        Bundle launcherArgs = ReactNativeLauncherProvider.getInstance()
                .newReactNativeLauncher(this.userSession)
                .setRoute("IgInsightsIGTVInsightsRoute")
                .setArguments(args)
                .build();
        BaseFragment fragment = ReactNativeLauncherProvider.getInstance().getFragmentFactory().createFragment(launcherArgs);
        this.fragmentHelper.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack("modal_drawer_back_stack").commit();
        this.currentFragment = fragment;
        this.currentMode = DrawerMode.INSIGHTS;
        applyLayout(animate);
    }

    // Show likes for an item
    public final void showLikes(ChannelMediaItem item, boolean animate) {
        Bundle args = new Bundle();
        // The likes list is keyed by getMediaId, while the comments and insights arguments use
        // getId.
        args.putString("LikesListFragment.MEDIA_ID", item.getMedia().getMediaId());
        args.putString("IgSessionManager.USER_ID", this.userSession.userId);
        BaseFragment fragment = new LikesListFragment();
        fragment.setArguments(args);
        this.fragmentHelper.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack("modal_drawer_back_stack").commit();
        this.currentFragment = fragment;
        this.currentMode = DrawerMode.VIEWS;
        applyLayout(animate);
    }

    // Apply layout settings for drawer
    private void applyLayout(boolean animate) {
        // Casting the context throws ClassCastException if the gesture layout was not inflated in
        // an Activity.
        Window window = ((Activity) this.context).getWindow();
        window.getDecorView().setSystemUiVisibility(0x100);

        if (this.currentFragment instanceof AnalyticsModule) {
            CreationLogger.instance.logSession((AnalyticsModule) this.currentFragment, 0, null);
        }

        // The height is the layout height times expandRatio, truncated: for example, 2000 px times
        // 0.6 gives a 1200 px container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(this.gestureLayout.getHeight() * getExpandedOffset(this.sheetController)));
        this.drawerContainer.setLayoutParams(params);
        this.gestureLayout.setVisibility(View.VISIBLE);
        this.sheetController.animateExpanded(animate);
    }

    // Enter playback pause mode
    private void enterPlaybackPause(int offset) {
        // The isExpanded guard means only the transition into pause mode pauses playback and
        // resizes. Later scroll offsets above the threshold return here without changing anything.
        if (this.isExpanded) {
            return;
        }

        this.isExpanded = true;
        this.playbackHelper.playback.mVideoPlaybackStateManager.setPaused(true);

        // The container grows to the layout height minus the scroll offset: for example, 2000
        // minus 300 gives 1700 px. The sheet then animates to an offset of 1.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.gestureLayout.getHeight() - offset);
        this.drawerContainer.setLayoutParams(params);
        this.sheetController.animateTo(true, 1.0f);
    }

    // Exit playback pause mode
    private void exitPlaybackPause() {
        if (!this.isExpanded) {
            return;
        }

        this.isExpanded = false;
        this.playbackHelper.playback.mVideoPlaybackStateManager.setPaused(false);

        // Restores the same expandRatio-based height that applyLayout set, then animates the sheet
        // back to the expanded offset.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(this.gestureLayout.getHeight() * getExpandedOffset(this.sheetController)));
        this.drawerContainer.setLayoutParams(params);
        this.sheetController.animateTo(true, getExpandedOffset(this.sheetController));
    }

    // Set scrim visibility
    private void setScrimVisible(boolean visible) {
        // The scrim is created lazily and only once while visible. Hiding detaches it and drops
        // the reference, so the next show creates a fresh one; repeated hides do nothing.
        if (visible && this.scrimController == null) {
            FocusCallbacks scrim = new FocusCallbacks();
            this.scrimController = scrim;
            scrim.addListener(this);
            this.scrimController.attach(this.activity);
        } else if (!visible) {
            FocusCallbacks scrim = this.scrimController;
            if (scrim != null) {
                scrim.removeListener(this);
                this.scrimController.detach();
                this.scrimController = null;
            }
        }
    }

    // Get sheet target offset
    @Override
    public final float getSheetTargetOffset(SlidingSheet sheet) {
        float velocity = sheet.velocity;
        float progress = sheet.getOffset();
        float collapsed = getCollapsedOffset(sheet);
        // With no fling, the sheet collapses when progress is under half of the expanded offset;
        // for example, with expandRatio 0.6, progress 0.25 collapses and 0.4 expands. With a
        // fling, positive velocity collapses and negative velocity expands.
        boolean shouldCollapse = velocity == 0.0f ? (progress < getExpandedOffset(sheet) / 2.0f) : (velocity > 0.0f);
        return shouldCollapse ? collapsed : getExpandedOffset(sheet);
    }

    // Handle sheet offset changed
    @Override
    public final void onSheetOffsetChanged(SlidingSheet sheet, float offset, float delta) {
        // Only an exact zero offset closes the drawer. Offsets between zero and expandRatio change
        // neither the scrim nor visibility, although the status bar and playback helper below are
        // still updated.
        if (offset == 0.0f) {
            setScrimVisible(false);
            this.gestureLayout.setVisibility(View.INVISIBLE);
            if (this.currentFragment != null) {
                // The back stack is popped before the session is logged and finished and the
                // fragment reference is dropped, so the next show starts from an empty stack.
                this.fragmentHelper.popAll();
                if (this.currentFragment instanceof AnalyticsModule) {
                    CreationLogger logger = CreationLogger.instance;
                    logger.logSession((AnalyticsModule) this.currentFragment, 0, null);
                    logger.finish(this.analyticsModule);
                }
                this.currentFragment = null;
            }
        } else if (offset >= this.expandRatio) {
            setScrimVisible(true);
            this.gestureLayout.setVisibility(View.VISIBLE);
        }

        StatusBarHelper statusBarHelper = StatusBarHelper.get(this.activity);
        statusBarHelper.setLightStatusBar(offset > 0.0f);
        this.playbackHelper.onOffsetChanged(this, offset, delta);
    }

    // Handle touch event on sheet
    @Override
    public final boolean onSheetTouchEvent(MotionEvent event) {
        // The detector sees every event first and its result is ignored; the sheet's answer
        // decides whether the event is consumed.
        this.gestureDetector.onTouchEvent(event);
        return this.sheetController.onSheetTouchEvent(event);
    }

    // Handle scroll changed
    @Override
    public final void onScrollChanged(int offset, boolean isPortrait) {
        // Uses a strict comparison, so an offset equal to the threshold leaves pause mode.
        if (offset > ScrollProgressTracker.get(this.activity).threshold) {
            enterPlaybackPause(offset);
        } else {
            exitPlaybackPause();
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        // Insights set the back button and title here. Any other mode hands the action bar to the
        // current fragment, but only if that fragment implements ActionBarConfigurator.
        if (this.currentMode == DrawerMode.INSIGHTS) {
            actionBarHelper.setBackButtonVisible(true);
            actionBarHelper.setTitleRes(R.string.igtv_header_insights);
        } else {
            BaseFragment fragment = this.currentFragment;
            if (fragment instanceof ActionBarConfigurator) {
                ((ActionBarConfigurator) fragment).configureActionBar(actionBarHelper);
            }
        }
    }

    public final boolean collapseIfOpen() {
        // Returns true only when the sheet had a positive offset and a collapse was started; a
        // closed sheet is left alone.
        if (((float)this.sheetController.sheetLayout.offset) > 0.0f) {
            this.sheetController.collapse(true);
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        // Reverses the constructor's back stack and scroll tracker registrations and removes any
        // attached scrim.
        this.sheetController.destroy();
        setScrimVisible(false);
        this.fragmentHelper.removeBackStackListener(this);
        ScrollProgressTracker.get(this.activity).removeListener(this);
    }

    @Override
    public final void onScrollDelta(float delta, float total) {
        this.sheetController.onScrollDelta(delta, total);
    }

    @Override
    public final void onDragStart(SlidingSheet sheet) {
    }

    @Override
    public final void onSheetProgress(SlidingSheet sheet, float progress) {
        ScrollProgressTracker.get(this.activity).setProgress(progress);
    }

    @Override
    public final void onSheetSettled(SlidingSheet sheet, float offset) {
    }

    @Override
    public final boolean shouldInterceptTouch(SlidingSheet sheet, MotionEvent event) {
        return false;
    }

    // Check if touch is in header
    public static boolean isTouchInHeader(IgtvDrawerPresenter presenter, MotionEvent event) {
        // Counts a touch as in the header when its raw Y is at or above the container's
        // translation plus the action bar height; for example, with a translation of 800 and a 150
        // px bar, any rawY up to 950 counts.
        return event.getRawY() <= presenter.drawerContainer.getTranslationY() + ActionBarHelper.from(presenter.activity).measureHeight();
    }

    @Override
    public final boolean onSheetTouchDown(MotionEvent event) {
        // Touch-downs below the header are never forwarded to the sheet, so drags start only from
        // the header area.
        return isTouchInHeader(this, event) ? this.sheetController.onSheetTouchDown(event) : false;
    }

    @Override
    public final float getTransitionScale(SlidingSheet sheet, int direction) {
        // Returns 0.15 when the sheet is at or past the expanded offset and the direction is
        // positive. Otherwise it returns 0 in pause mode and 1 outside it.
        return sheet.getOffset() >= getExpandedOffset(sheet) && direction > 0 ? 0.15f : (this.isExpanded ? 0f : 1f);
    }

    @Override
    public final float getCollapsedOffset(SlidingSheet sheet) {
        return 0.0f;
    }

    @Override
    public final float getExpandedOffset(SlidingSheet sheet) {
        return this.expandRatio;
    }

    @Override
    public final float getSheetHeight(SlidingSheet sheet) {
        return this.gestureLayout.getHeight();
    }

    @Override
    public final boolean canDragSheet(SlidingSheet sheet, float x, float y, float delta) {
        // Dragging is allowed only outside pause mode and only for negative deltas.
        return !this.isExpanded && delta < 0.0f;
    }

    @Override
    public final void onBackStackChanged() {
        ActionBarHelper.resetToDefault(ActionBarHelper.from(this.activity));
    }

    @Override
    public final void onPageSelected(ScrollProgressTracker tracker, int position) {
        // The received value is applied as the container's bottom padding, in pixels.
        this.drawerContainer.setPadding(0, 0, 0, position);
    }
}
