/*
 * Declares a fragment that serves as the callback target for many reel viewer interfaces and holds
 * two dialog dismiss listeners, each built around the fragment itself.
 */
package com.dalnera.reels.fragment;

import app.ui.PlaybackDismissListener;
import app.ui.CloseDismissListener;
import android.content.DialogInterface;

public class ReelViewerFragment extends BaseFragment implements ReelInteractionListener, AnalyticsModule, ReelDragListener, AnalyticsSession, BackPressable, ReelMediaListener, ReelSpringListener, ActionBarConfigurable, ReelShareListener, ReelLayoutListener,
        ReelPhotoListener, ReelFocusListener, ReelLifecycleListener, ReelHighlightListener, ReelProductListener, ReelEventListener, ReelHashtagListener, ReelMentionListener, ReelMusicListener, ReelMediaPickerListener, ReelErrorListener, EditorStateListener, StoryListener, View.OnKeyListener {
    /**
     * Both listeners are final and created during field initialization, so each holds this
     * fragment from construction on and stays the same object.
     */
    public final DialogInterface.OnDismissListener dismissListener = new PlaybackDismissListener(this);
    public final DialogInterface.OnDismissListener menuDismissListener = new CloseDismissListener(this);
}
