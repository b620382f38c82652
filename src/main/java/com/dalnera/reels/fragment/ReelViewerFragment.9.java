/*
 * Declares the per-instance state of a list-based viewer fragment that also receives many
 * listener, delegate and key callbacks.
 */
package com.dalnera.reels.fragment;

import app.ui.FeedSettings;
import app.ui.AdDestinationType;
import app.ui.ActionHandler;
import app.ui.ReelItemModel;
import app.ui.ReelAnalyticsHelper;
import app.ui.MediaLoadRequest;
import app.ui.PlaybackDismissListener;
import android.content.DialogInterface;
import java.util.HashSet;
import java.util.Set;

/**
 * Because it implements all these interfaces, one instance can be passed wherever any of these
 * listener types is expected.
 */
public class ReelViewerFragment extends ListViewFragment implements ReelInteractionListener, ComposerSettings, ReelEventListener, AnalyticsSession, BackPressHandler, ReelMediaListener, ChannelSelectionListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener, ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelViewerDelegate, ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    public int retryCount;
    public FeedSettings entryPoint;
    private int currentIndex;
    public ReelItemModel currentReel;
    public ReelAnalyticsHelper analytics;
    public ActionHandler adapterHelper;
    public MediaLoadRequest mMultiAuthorStoryNuxBubble;
    /**
     * Built once per fragment with a reference to this instance; being final, each dialog handed
     * this field gets the same listener object.
     */
    public final DialogInterface.OnDismissListener dismissListener = new PlaybackDismissListener(this);
    /**
     * A raw HashSet, so adding an id already present leaves the set unchanged, and iteration order
     * is not defined.
     */
    public final Set loadedReelIds = new HashSet();
}
