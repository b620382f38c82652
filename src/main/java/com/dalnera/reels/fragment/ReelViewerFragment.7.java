/*
 * Holds the reel viewer fragment's state; each new instance builds a viewport tracker and a story
 * event listener that both wrap this fragment, and reads an experiment flag once.
 */
package com.dalnera.reels.fragment;

import app.ui.ActionHandler;
import app.ui.DirectConstants;
import app.ui.EventListener;
import app.ui.ExperimentFlags;
import app.ui.ReelAnalyticsHelper;
import app.ui.ReelStoryEventListener;
import app.ui.ReelViewportCallback;
import app.ui.SheetAnimator;
import app.ui.ViewportTracker;

public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, AnalyticsModule, ReelDragListener,
        AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener,
        ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelEventListener,
        ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener,
        StoryListener, View.OnKeyListener {
    /**
     * These fields are public and mutable, so other classes can read and change them directly.
     */
    public SheetAnimator currentReelState;
    public boolean hasPendingSeek;
    public boolean isSeeking;
    public ActionHandler adapterHelper;
    public boolean isMuted;
    public ReelAnalyticsHelper analytics;
    public DirectConstants entryPoint;
    /**
     * The tracker's callback wraps this fragment, so viewport events the tracker reports come back
     * to it.
     */
    private final ViewportTracker debouncer = new ViewportTracker(new ReelViewportCallback(this));
    private final EventListener storyEventListener = new ReelStoryEventListener(this);
    private float currentScale = 1.0F;
    /**
     * Read once per instance as the field initializes, so a later flag change doesn't affect a
     * fragment that already exists; a null flag value would throw on unboxing.
     */
    private final boolean isExperimentEnabled = (Boolean) ExperimentFlags.reelOverlayManagerEnabled.get();
}
