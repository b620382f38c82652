package app.ui;

import android.content.DialogInterface;

// The confirm button of the remove-from-Facebook dialog: the callback takes the story item off Facebook.
public final class RemoveFromFacebookClickListener implements DialogInterface.OnClickListener {
    public final FacebookShareCallback callback;
    public final ReelItem item;

    public RemoveFromFacebookClickListener(FacebookShareCallback callback, ReelItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.onRemoveFromFacebook(this.item);
    }
}
