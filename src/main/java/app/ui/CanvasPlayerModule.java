/*
 * Ties a fragment's lifecycle to media playback and a watch timer. onResume sets resumed, runs
 * updatePlayback, attaches the scroll and touch listeners when recyclerView is set, and starts the
 * timer. onPause reverses each of these steps. Visibility checks read the top of the view at
 * adapter position 0 and compare it with half of viewportHeight or with zero. When the list is
 * absent or detached, they fall back to resumed. setupViews assigns headerView and background,
 * which onViewCreated and onSpringUpdate dereference, so it has to run first.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

import info.greensoft.igplus.R;

/**
 * Drives a canvas view: animates the fixed header in with a spring, plays its media while the
 * view is visible and tracks how long it stayed on screen.
 */
public final class CanvasPlayerModule
        extends BaseController
        implements ComposerSettings, ChannelSelectionListener, ItemLifecycle, ItemVisibility, ItemKeyHandler, View.OnKeyListener {

    /**
     * Spring used to animate the header in; tension 3 and friction 5 are converted by the factory
     * method's Origami mapping.
     */
    private static final SpringConfig SPRING_CONFIG = SpringConfig.fromOrigamiTensionAndFriction(3.0d, 5.0d);
    /**
     * Wall-clock milliseconds at which the current timing run began; it only has meaning while
     * timerPaused is false.
     */
    private long timerStart;
    /**
     * Starts true so that the first startWatchTimer call can begin a run.
     */
    private boolean timerPaused = true;
    /**
     * Set by onResume, cleared by onPause; the visibility checks also return it when the list
     * cannot be measured.
     */
    private boolean resumed;
    public final View.OnTouchListener touchListener = new PlayerTouchListener(this);
    public final ItemScrollListener scrollListener = new PlayerScrollListener(this);
    private TouchInterceptorFrameLayout containerLayout;
    private Drawable background;
    public View canvasContainer;
    public View rootView;
    /**
     * Total on-screen time; only pauseWatchTimer adds to it, one finished run at a time.
     */
    public long watchedMillis;
    public View headerView;
    public final UserSession playerCallback;
    public final CanvasAnalytics analytics;
    public final Media host;
    public final PlaybackItemState carouselState;
    public CarouselPlayer player;
    /**
     * Index 0 is the header's starting X translation and index 1 its starting Y translation, both
     * consumed by onSpringUpdate.
     */
    public final int[] startOffset;
    /**
     * Only checked for null; when non-null, the spring also scales the header.
     */
    public final int[] transformOffsets;
    public RecyclerView recyclerView;
    public final Spring spring;
    public CanvasMediaHeaderHolder mediaHolder;
    private final String moduleName;
    public final int viewportHeight;

    public CanvasPlayerModule(Media media, BaseFragment fragment, String tag, UserSession session, int viewportHeight, int[] offset, int[] matrix, int startSteps, String playerTag) {
        this.playerCallback = session;
        // A null or empty tag yields "canvas"; a tag "feed" yields "canvas_feed".
        this.moduleName = TextUtils.isEmpty(tag) ? "canvas" : "canvas_" + tag;
        Context context = fragment.getContext();
        this.analytics = new CanvasAnalytics();
        // Media that has a parent is played and tracked through the parent, so every isVideo check
        // and playback call uses host.
        this.host = media.hasParentMedia() ? media.getParentMedia() : media;
        this.carouselState = new PlaybackItemState(this.host);
        // Seeds the value passed to prepare and play; onItemChanged later overwrites it with the
        // channel id.
        this.carouselState.retryCount = startSteps;
        this.startOffset = offset;
        this.transformOffsets = matrix;
        Spring spring = SpringFactory.getInstance().createSpring().setSpringConfig(SPRING_CONFIG);
        spring.F = true;
        this.spring = spring;
        this.player = new CarouselPlayer(context, false, true, true, true, false, Experiments.canvasPlayerSetting.getValue(session), session, this, playerTag);
        // The module registers itself as a player listener.
        this.player.addListener(this);
        this.viewportHeight = viewportHeight;
    }

    public final void startPlayback(CanvasMediaHeaderHolder holder) {
        // Non-video hosts never reach the player here.
        if (this.host.isVideo()) {
            this.player.prepare(this.host, 0, -1, this.carouselState.retryCount, holder, this.carouselState.sticky, this);
            this.player.refresh(this.host, false);
        }
    }

    public final void updatePlayback() {
        if (this.host.isVideo()) {
            // Both IDLE and PAUSED count as not playing.
            boolean idle = this.player.getState() == PlaybackState.IDLE || this.player.getState() == PlaybackState.PAUSED;
            // Playback can start only when the cached experiment value is false, the module is
            // resumed, the player is not playing and not blocked. If any of these fails, control
            // falls through to the play-button branch.
            if (!Experiments.canvasPlayerSetting.getCachedValue().booleanValue() && this.resumed && idle && !this.player.isPlaybackBlocked()) {
                // When not visible enough, this returns without starting playback and without
                // showing the play button.
                if (isMostlyVisible(this)) {
                    // A paused player resumes where it stopped, while an idle one starts playing
                    // host from the beginning.
                    if (this.player.getState() == PlaybackState.PAUSED) {
                        this.player.resume();
                    } else {
                        this.player.play(this.host, this.mediaHolder, 0, -1, this.carouselState.retryCount, true, this);
                    }
                    return;
                }
                return;
            }
            CanvasMediaHeaderHolder holder = this.mediaHolder;
            if (this.player.getState() == PlaybackState.IDLE || this.player.getState() == PlaybackState.PAUSED) {
                // Shows the play button so the user can start a player that was not started
                // automatically.
                holder.playButton.getView().setVisibility(View.VISIBLE);
            }
        }
    }

    public static void pauseWatchTimer(CanvasPlayerModule module) {
        // The guard keeps repeated pauses from counting time twice. For example, a run started at
        // 1000 and paused at 4500 adds 3500 once.
        if (!module.timerPaused) {
            module.timerPaused = true;
            long currentTime = System.currentTimeMillis();
            module.watchedMillis += currentTime - module.timerStart;
            module.timerStart = currentTime;
        }
    }

    public static int getFirstChildTop(CanvasPlayerModule module) {
        // Only adapter position 0 is checked; if its holder is not laid out, the top reads as 0.
        BaseViewHolder firstChild = (BaseViewHolder) module.recyclerView.findViewHolderForAdapterPosition(0);
        return firstChild != null ? firstChild.itemView.getTop() : 0;
    }

    public static boolean isMostlyVisible(CanvasPlayerModule module) {
        if (module.recyclerView == null || !ElevationCompat.isAttachedToWindow(module.recyclerView)) {
            return module.resumed;
        }
        // With viewportHeight 1000, a top of 600 returns true and a top of 400 returns false.
        return ((float) getFirstChildTop(module)) > ((float) module.viewportHeight) * 0.5f;
    }

    public static void setHeaderVisibility(CanvasPlayerModule module, int visibility) {
        View headerView = module.mediaHolder.getHeaderView();
        // Skips setVisibility when the value would not change.
        if (visibility != headerView.getVisibility()) {
            headerView.setVisibility(visibility);
        }
    }

    public static void startWatchTimer(CanvasPlayerModule module) {
        // No run starts while the list's first item top is at or above 0, so onResume with it
        // scrolled away records nothing.
        if (module.timerPaused && module.isOnScreen()) {
            module.timerStart = System.currentTimeMillis();
            module.timerPaused = false;
        }
    }

    private boolean isOnScreen() {
        if (this.recyclerView == null || !ElevationCompat.isAttachedToWindow(this.recyclerView)) {
            return this.resumed;
        }
        // A missing first holder gives a top of 0, which counts as off screen.
        return ((float) getFirstChildTop(this)) > 0.0f;
    }

    @Override
    public final void onDestroyView() {
        this.player = null;
        this.recyclerView = null;
        this.background = null;
        this.containerLayout = null;
        this.canvasContainer = null;
        this.headerView = null;
    }

    @Override
    public final void onItemSelected(Media item, int index) {
    }

    @Override
    public final void onItemChanged(Media item, int channelId, int channelIndex, int index) {
        // The stored channel id is used by later prepare and play calls.
        this.carouselState.retryCount = channelId;
    }

    @Override
    public final CollectionCallback getCollectionCallback(int index, Media media) {
        return this.player.getCollectionCallback(index, media);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // The pre-draw listener that drives the entry animation is added only on a fresh creation,
        // not when restoring saved state.
        if (savedState == null) {
            this.headerView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
        }
    }

    @Override
    public final CollectionTouchCallback getTouchVisibility(Media item) {
        // Non-video items and the item the player currently holds get HIDDEN; any other video gets
        // SHOW.
        return (!item.isVideo() || item.equals(this.player.getCurrentMedia())) ? CollectionTouchCallback.HIDDEN : CollectionTouchCallback.SHOW;
    }

    @Override
    public final String getModuleName() {
        return this.moduleName;
    }

    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return true;
    }

    @Override
    public final void setupViews(View controller) {
        this.rootView = controller;
        this.containerLayout = (TouchInterceptorFrameLayout) controller.findViewById(R.id.layout_container_main);
        this.canvasContainer = controller.findViewById(R.id.canvas_container);
        // The stub is replaced by its inflated layout, so a second lookup on the same view would
        // not find it again.
        this.headerView = ((ViewStub) controller.findViewById(R.id.fixed_header_stub)).inflate();
        this.containerLayout.setBackgroundColor(Color.WHITE);
        // The background is cached so onSpringUpdate can fade it with setAlpha.
        this.background = this.containerLayout.getBackground();
    }

    @Override
    public final void onPause() {
        this.resumed = false;
        // Only a PLAYING player is paused; other states are left as they are.
        if (this.host.isVideo() && this.player.getState() == PlaybackState.PLAYING) {
            this.player.pause();
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
            this.recyclerView.setOnTouchListener(null);
        }
        pauseWatchTimer(this);
    }

    @Override
    public final void onResume() {
        this.resumed = true;
        // This runs after resumed is set, so the resumed check inside updatePlayback can pass.
        updatePlayback();
        if (this.recyclerView != null) {
            this.recyclerView.addOnScrollListener(this.scrollListener);
            this.recyclerView.setOnTouchListener(this.touchListener);
        }
        startWatchTimer(this);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Non-video hosts report the key as unhandled without consulting the player.
        return this.host.isVideo() && this.player.onKey(view, keyCode, keyEvent);
    }

    @Override
    public final void onSpringActivate(Spring spring) {
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        // As the value moves from 0 to 1, the header slides from startOffset to zero and the
        // background goes from transparent to opaque. With startOffset[1] = 400 and value 0.25, Y
        // becomes 400 − 100 = 300, and alpha is round(63.75) = 64.
        float value = (float) spring.getCurrentValue();
        float topOffset = (float) AnimationMath.mapRange(value, 0.0d, 1.0d, 0.0d, (double) (-this.startOffset[1]));
        this.headerView.setTranslationY(((float) this.startOffset[1]) + topOffset);
        // X moves linearly from startOffset[0] at value 0 to 0 at value 1.
        float xOffset = (float) AnimationMath.mapRange(value, 0.0d, 1.0d, (double) this.startOffset[0], 0.0d);
        this.headerView.setTranslationX(xOffset);
        if (this.transformOffsets != null) {
            this.headerView.setScaleX(value);
            this.headerView.setScaleY(value);
        }
        this.background.setAlpha(Math.round(255.0f * value));
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
    }

    @Override
    public final void onSpringEndStateChange(Spring spring) {
    }
}
