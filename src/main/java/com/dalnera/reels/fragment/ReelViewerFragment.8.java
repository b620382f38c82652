/*
 * Declares a fragment that acts as the callback target for many listener interfaces and holds the
 * state those callbacks share: the current reel item and its spring state, a pending request,
 * analytics helpers, ad page state, an auto-advance timer, a scroll task and a flag value.
 */
package com.dalnera.reels.fragment;

import app.ui.AdPageState;
import app.ui.AutoAdvanceTimer;
import app.ui.DirectConstants;
import app.ui.ExperimentFlags;
import app.ui.LifecycleRegistry;
import app.ui.PendingRequest;
import app.ui.ReelAnalyticsHelper;
import app.ui.ReelItemModel;
import app.ui.ReelPlaybackListener;
import app.ui.ReelScrollTask;
import app.ui.ReelScrubber;
import app.ui.ReelSessionListener;
import app.ui.Spring;

public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, AnalyticsModule, ReelDragListener, AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener,
        ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    public ReelSpring currentReelState;
    public ReelItemModel currentReel;
    private PendingRequest mPendingRequest;
    public LifecycleRegistry highlightCoordinator;
    public ReelScrubber adController;
    public ReelAnalyticsHelper analytics;
    private ReelSessionListener mAnalyticsListener;
    private AdPageState adState;
    public DirectConstants entryPoint;
    private AutoAdvanceTimer autoAdvanceTimer;
    /**
     * Created once per instance with this fragment passed in, so the same Runnable object is
     * reused each time it is handed out.
     */
    private final Runnable mScrollRunnable = new ReelScrollTask(this);
    /**
     * Read and unboxed once when the fragment is constructed, so later changes to the flag do not
     * reach this instance.
     */
    private final boolean isExperimentEnabled = (Boolean) ExperimentFlags.reelsEnabledFlag.get();
}
