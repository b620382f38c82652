/*
 * Holds the shared state of a reel viewer fragment: a spring, a scrubber, an analytics helper, an
 * entry-point value, a dismiss listener and a fixed spring configuration.
 */
package com.dalnera.reels.fragment;

import app.ui.Spring;
import app.ui.DirectConstants;
import app.ui.SpringConfig;
import app.ui.ReelAnalyticsHelper;
import app.ui.ReelScrubber;
import app.ui.PlaybackDismissListener;
import android.content.DialogInterface;

/**
 * Implementing all these listener interfaces lets this one fragment instance be passed wherever
 * any of them is expected.
 */
public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, ComposerSettings,
        ReelDragListener, AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable,
        ReelShareListener, ReelLayoutListener, ReelPhotoListener, ReelFocusListener, ReelLifecycleListener,
        ReelHighlightListener, ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener,
        ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener,
        View.OnKeyListener {
    public ViewSpring spring;
    public ReelScrubber adController;
    public ReelAnalyticsHelper analytics;
    public DirectConstants entryPoint;
    /**
     * Built during field initialization with this, so the listener holds the fragment before the
     * constructor body runs.
     */
    public final DialogInterface.OnDismissListener dismissListener = new PlaybackDismissListener(this);
    /**
     * Final, so the two values given here stay fixed for the fragment's lifetime.
     */
    private final ReelSpringConfig springConfig = ReelSpringConfig.create(50.0d, 8.0d);
}
