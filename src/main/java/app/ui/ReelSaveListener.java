/*
 * Forwards the viewer's Facebook share and unshare requests to FacebookShareHelper with the
 * fragment's session and activity, passing itself as the callback so later results come back to
 * this same listener.
 */
package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's answer to the share and save dialogs.
public final class ReelSaveListener implements ReelSaveCallback {
    public final ReelViewerFragment fragment;

    public ReelSaveListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareToFacebook(ReelItem item) {
        FacebookShareHelper.shareToFacebook(item, this.fragment.userSession, this.fragment, this.fragment.getActivity(), this);
    }

    @Override
    public void onRemoveFromFacebook(ReelItem item) {
        FacebookShareHelper.unshareFromFacebook(item, this.fragment.userSession, this.fragment, this.fragment.getActivity(), this);
    }
}
