/*
 * Per-instance state of the reel viewer fragment: the current reel model, an analytics helper, two
 * dialog dismiss listeners bound to this fragment, and a scale value.
 */
package com.dalnera.reels.fragment;

import app.ui.CloseDismissListener;
import app.ui.PlaybackDismissListener;
import app.ui.ReelAnalyticsHelper;
import app.ui.ReelItemModel;
import android.content.DialogInterface;

/**
 * Full-screen, pager-based story/reel media viewer.
 */
public class ReelViewerFragment extends BaseViewerFragment
		implements ReelInteractionListener,
				   ReelMediaListener,
				   ReelShareListener,
				   ReelFocusListener,
				   ReelLifecycleListener,
				   ReelProductListener,
				   ReelHashtagListener,
				   ReelMentionListener,
				   ReelMusicListener,
				   ReelMediaPickerListener,
				   ReelSearchListener,
				   ReelErrorListener,
				   EditorStateListener,
				   StoryListener,
				   ReelPageListener,
				   ReelItemActionListener,
				   ReelHighlightListener,
				   ReelSwipeListener,
				   ReelVisibilityListener,
				   ReelReportListener,
				   ReelProfileListener,
				   ReelPlaybackListener,
				   ReelDismissListener,
				   View.OnKeyListener {
	/**
	 * Not set in this declaration, so it stays null until other code assigns it.
	 */
	public ReelItemModel currentReel;
	public ReelAnalyticsHelper analytics;
	/**
	 * Built once per instance with this fragment as its argument, so it can call back into this
	 * instance; final, so the reference never changes.
	 */
	public final DialogInterface.OnDismissListener dismissListener = new PlaybackDismissListener(this);
	public final DialogInterface.OnDismissListener menuDismissListener = new CloseDismissListener(this);
	/**
	 * Starts at 1.0F for each new instance.
	 */
	private float currentScale = 1.0F;
}
