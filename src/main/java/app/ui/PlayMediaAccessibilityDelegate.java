/*
 * Adds a labeled play action to the accessibility info of the preview's play button, so
 * accessibility services announce a tap with the play-media string.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class PlayMediaAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final VideoPreviewFragment context;

    public PlayMediaAccessibilityDelegate(VideoPreviewFragment videoPreviewFragment) {
        this.context = videoPreviewFragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfo nodeInfo) {
        // The base info is filled in first, then the action is added on top of it.
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // 16 is the click action id
        AccessibilityAction action = new AccessibilityAction(16, this.context.getString(R.string.play_media));
        NodeInfo.IMPL.addAction(nodeInfo.info, action.action);
    }
}
