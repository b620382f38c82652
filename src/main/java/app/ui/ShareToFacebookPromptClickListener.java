package app.ui;

import android.content.DialogInterface;

// The share button of the share-to-Facebook prompt: the callback shares the story item.
public final class ShareToFacebookPromptClickListener implements DialogInterface.OnClickListener {
    public final FacebookShareCallback callback;
    public final ReelItem item;

    public ShareToFacebookPromptClickListener(FacebookShareCallback callback, ReelItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.onShareToFacebook(this.item);
    }
}
