package app.ui;

import android.content.DialogInterface;

import com.dalnera.igtv.viewer.IGTVViewerFragment;

// When the share sheet over an IGTV video closes, the viewer's gestures come back and the video plays on.
public final class IgtvShareSheetDismissListener implements DialogInterface.OnDismissListener {
    public final IGTVViewerFragment fragment;

    public IgtvShareSheetDismissListener(IGTVViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.mChromeRevealGestureObserver.enabled = true;
        this.fragment.mVideoSeekObserver.enabled = true;
        this.fragment.mVideoPlaybackStateManager.setPaused(false);
    }
}
