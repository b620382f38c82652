/*
 * Share handler on the post-capture button bar: a long press shares to Facebook only when the
 * share registry allows both the music and the content capability, and otherwise shows a toast for
 * the blocking reason. Music is checked first, so its message wins when both are blocked. A click
 * has no effect.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class FacebookShareListener extends ClickAndLongClickListener {
    public final PostCaptureButtonBar host;

    @Override
    public final void onClick(final View view) {
        ReelComposerActions callbacks = host.callbacks;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (host.callbacks != null) {
            ReelComposerActions callbacks = host.callbacks;
            if (!callbacks.state.shareRegistry.isAllowed(ShareCapability.FACEBOOK_WITH_MUSIC)) {
                ToastHelper.show(callbacks.state.rootView.getContext(), R.string.music_overlay_cant_share_to_fb_alert);
            } else if (!callbacks.state.shareRegistry.isAllowed(ShareCapability.FACEBOOK_CONTENT)) {
                ToastHelper.show(callbacks.state.rootView.getContext(), R.string.content_not_eligible_for_facebook_sharing_alert);
            } else {
                callbacks.state.shareStatus.share();
            }
        }
        // Returns true even when callbacks are null, so the long press is always consumed.
        return true;
    }

    public FacebookShareListener(PostCaptureButtonBar host) {
        this.host = host;
    }
}
