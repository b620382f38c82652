/*
 * Handles the answer to the share-link request. On success the permalink goes to the clipboard, a
 * toast confirms it, and the owner logs a succeeded COPY_LINK share. On failure a toast reports
 * the error and the owner logs the request's exception.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

// Puts the share link the server gave for a post on the clipboard.
public final class CopyLinkCallback extends RequestCallback<ShareLinkResponse> {
    public final MenuClickListener owner;
    public final Activity activity;
    public final FragmentManagerCompat listHost;

    public CopyLinkCallback(MenuClickListener owner, Activity activity, FragmentManagerCompat listHost) {
        this.owner = owner;
        this.activity = activity;
        this.listHost = listHost;
    }

    @Override
    public final void onSuccess(ShareLinkResponse response) {
        String link = response.permalink;
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link serves as both the clip's label and its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(link, link));
        Toast.makeText(this.activity, R.string.link_copied, Toast.LENGTH_SHORT).show();
        // COPY_LINK tells the share log which option produced this entry.
        MenuClickListener.logShareSucceeded(this.owner, ShareOption.COPY_LINK, link);
    }

    @Override
    public final void onFail(ApiError error) {
        Toast.makeText(this.activity, R.string.request_error, Toast.LENGTH_SHORT).show();
        MenuClickListener.logShareFailed(this.owner, ShareOption.COPY_LINK, error.exception);
    }
}
