/*
 * On a fetched share link, hands it to the system share sheet as the share text and logs a
 * success; a failed fetch only logs the error's exception.
 */
package app.ui;

import android.os.Bundle;

// Hands a post's share link to the system share sheet.
public final class ShareSheetCallback extends RequestCallback<ShareContent> {
    public final MenuClickListener owner;

    public ShareSheetCallback(MenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ShareContent content) {
        Bundle extras = new Bundle();
        extras.putString("android.intent.extra.TEXT", content.url);
        // No package name is given here, where ShareWhatsAppCallback names com.whatsapp.
        PostActionMenu.shareMedia(this.owner.host, null, "share_to_system_sheet", content, extras, false);
        MenuClickListener.logShareSucceeded(this.owner, ShareOption.SHARE_SHEET, content.url);
    }

    @Override
    public final void onFail(ApiError error) {
        MenuClickListener.logShareFailed(this.owner, ShareOption.SHARE_SHEET, error.exception);
    }
}
