/*
 * Click and long-press handling for the close-friends story share shortcut on the post-capture
 * button bar. A click opens the close-friends settings. A long press shares the current photo or
 * video straight to the favorites audience when a close-friends list exists and nothing is
 * recording, and otherwise shows a dialog inviting the user to set the list up. Both do nothing
 * when the bar has no callbacks.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ShareShortcutListener extends ClickAndLongClickListener {
    public final PostCaptureButtonBar host;

    @Override
    public final void onClick(View view) {
        if (host.callbacks != null) {
            CloseFriendsSettings closeFriends = host.callbacks.state.cameraController.closeFriends;
            closeFriends.open(CloseFriendsSource.STORY_SHARE_SHORTCUT);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (host.callbacks != null) {
            CameraController controller = host.callbacks.state.cameraController;
            if (controller.closeFriends.hasCloseFriends()) {
                // A long press during recording shares nothing but is still consumed.
                if (!CameraController.isRecording(controller)) {
                    // Photos and videos go through separate previews; any other media type throws.
                    switch (controller.mediaState.getMediaType()) {
                        case PHOTO:
                            // Shares to the FAVORITES audience with the posted-from-camera source.
                            ReelComposerPreview.startShare(controller.photoPreview, null, MediaAudience.FAVORITES, false, PostSource.POSTED_FROM_CAMERA, null);
                            break;

                        case VIDEO:
                            ReelComposerPreviewController.shareMedia(controller.videoPreview, null, MediaAudience.FAVORITES, false, PostSource.POSTED_FROM_CAMERA, null);
                            break;

                        default:
                            throw new UnsupportedOperationException("Unknown media type");
                    }
                }
            } else {
                // No close friends yet: offer to set them up
                CloseFriendsSettings closeFriends = controller.closeFriends;
                CloseFriendsSource source = CloseFriendsSource.STORY_SHARE_SHORTCUT;
                CloseFriendsOnboarding onboarding = new CloseFriendsOnboarding(closeFriends.context, closeFriends.userSession);
                DialogBuilder builder = new DialogBuilder(onboarding.context)
                        .setHeaderImage(RingDrawables.buildCloseFriendsDrawable(onboarding.context, onboarding.userSession))
                        .setTitle(R.string.setup_your_close_friends_title)
                        .setMessage(CloseFriendsExperiments.isV4TextEnabled(onboarding.userSession) ? R.string.setup_your_close_friends_text_v4
                                : R.string.setup_your_close_friends_text)
                        .setPositiveButton(R.string.setup_your_close_friends_button_continue, new CloseFriendsContinueListener(onboarding, source))
                        .setNegativeButton(R.string.not_now, new CloseFriendsNotNowListener(onboarding, null));
                // The continue listener gets the source; the not-now and cancel listeners get null
                // instead.
                CloseFriendsCancelListener cancelListener = new CloseFriendsCancelListener(onboarding, null);
                builder.dialog.setOnCancelListener(cancelListener);
                builder.dialog.show();
            }
        }
        // Always consumes the long press, whichever branch ran.
        return true;
    }

    public ShareShortcutListener(PostCaptureButtonBar host) {
        this.host = host;
    }
}
