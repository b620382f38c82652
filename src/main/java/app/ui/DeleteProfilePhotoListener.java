/*
 * Deletes the menu host's own media through the same request as a post's delete,
 * DeleteConfirmListener.deleteMedia, so both share one callback.
 */
package app.ui;

import android.content.DialogInterface;

// The delete button of a profile photo's delete confirmation.
public final class DeleteProfilePhotoListener implements DialogInterface.OnClickListener {
    public final MenuClickListener owner;

    public DeleteProfilePhotoListener(MenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeleteConfirmListener.deleteMedia(this.owner.host, this.owner.host.media);
    }
}
