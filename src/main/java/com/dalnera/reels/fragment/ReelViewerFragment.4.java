/*
 * Declares a fragment class that serves as the one listener object for many reel interfaces,
 * builds its gesture listener around itself and passes itself to resumePlayback when a resume is
 * requested.
 */
package com.dalnera.reels.fragment;

import app.ui.GestureCallbacks;
import app.ui.ReelAnalyticsHelper;
import app.ui.ReelGestureListener;
import app.ui.ReelViewerAdapter;

public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, AnalyticsModule, ReelDragListener, AnalyticsSession, BackPressable, ReelMediaListener, SpringListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener,
        ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    public ReelViewerAdapter pagerAdapter;
    private boolean isInteractiveEnabled;
    public ReelAnalyticsHelper analytics;
    /**
     * Created along with the fragment and given this instance, so gesture callbacks reach this
     * fragment; final, so it is never replaced.
     */
    public final ReelGestureListener gestureListener = new GestureCallbacks(this);

    @Override
    public final void onResumeRequested() {
        resumePlayback(this);
    }
}
