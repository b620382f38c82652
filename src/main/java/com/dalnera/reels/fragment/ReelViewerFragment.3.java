/*
 * Holds the reel viewer's per-instance state (loaded reel ids, current reel, player, overlay,
 * tooltip, playback speed) and routes incoming events to reel handling. The generic onEvent entry
 * point narrows each event to a ReelEvent and passes it to handleEvent, whose result it returns.
 */
package com.dalnera.reels.fragment;

import app.ui.Event;
import app.ui.OverlayController;
import app.ui.ReelEvent;
import app.ui.ReelPrefetcher;
import app.ui.ReelSpring;
import app.ui.ReelViewModel;
import app.ui.TooltipPopup;
import app.ui.VideoPlayer;
import app.ui.ViewerMenuDismissListener;
import android.content.DialogInterface;
import java.util.ArrayList;

public class ReelViewerFragment extends ViewerBaseFragment implements ReelInteractionListener, ComposerSettings, ReelDragListener,
        AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable, ReelShareListener,
        ReelLayoutListener, ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener,
        ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener, ReelMusicListener,
        ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    private ArrayList loadedReelIds;
    public ReelViewModel currentReel;
    public TooltipPopup mMultiAuthorStoryNuxBubble;
    public VideoPlayer mVideoPlayer;
    private OverlayController overlayController;
    /**
     * Built during field initialization with this fragment passed in, so each fragment instance
     * gets its own dismiss listener.
     */
    public final DialogInterface.OnDismissListener menuDismissListener = new ViewerMenuDismissListener(this);
    /**
     * Starts at 1.0 so playback begins at unscaled speed.
     */
    private float playbackSpeed = 1.0F;

    @Override
    public final boolean onEvent(Event event) {
        // The cast throws ClassCastException for any event that is not a ReelEvent, before
        // handleEvent runs.
        return handleEvent((ReelEvent) event);
    }
}
