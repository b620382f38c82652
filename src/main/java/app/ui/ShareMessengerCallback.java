/*
 * On success, builds the share text from the link and hands it to the post menu's share for one
 * fixed app package, then logs success. On failure, logs the failure with its exception.
 */
package app.ui;

import android.os.Bundle;

// Hands a post's share message (and screenshot) to Messenger.
public final class ShareMessengerCallback extends RequestCallback<ShareContent> {
    public final MenuClickListener owner;

    public ShareMessengerCallback(MenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ShareContent content) {
        Bundle extras = new Bundle();
        // The text is built from the owner's message plus the returned link.
        extras.putString("android.intent.extra.TEXT", MenuClickListener.buildShareMessage(this.owner, content.url));
        PostActionMenu.shareMedia(this.owner.host, "com.facebook.orca", "share_to_messenger", content, extras, false);
        // Success is logged with the returned link after the hand-off.
        MenuClickListener.logShareSucceeded(this.owner, ShareOption.MESSENGER, content.url);
    }

    @Override
    public final void onFail(ApiError error) {
        MenuClickListener.logShareFailed(this.owner, ShareOption.MESSENGER, error.exception);
    }
}
