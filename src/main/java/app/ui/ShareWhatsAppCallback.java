/*
 * On a fetched share link, sends the built share message to the com.whatsapp package and logs a
 * success; on failure it logs the error's exception.
 */
package app.ui;

import android.os.Bundle;

// Hands a post's share message (and screenshot) to WhatsApp.
public final class ShareWhatsAppCallback extends RequestCallback<ShareContent> {
    public final MenuClickListener owner;

    public ShareWhatsAppCallback(MenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ShareContent content) {
        Bundle extras = new Bundle();
        // Unlike the system sheet's callback, the text is buildShareMessage's message around the
        // link, not the bare link.
        extras.putString("android.intent.extra.TEXT", MenuClickListener.buildShareMessage(this.owner, content.url));
        PostActionMenu.shareMedia(this.owner.host, "com.whatsapp", "share_to_whatsapp", content, extras, false);
        MenuClickListener.logShareSucceeded(this.owner, ShareOption.WHATS_APP, content.url);
    }

    @Override
    public final void onFail(ApiError error) {
        MenuClickListener.logShareFailed(this.owner, ShareOption.WHATS_APP, error.exception);
    }
}
