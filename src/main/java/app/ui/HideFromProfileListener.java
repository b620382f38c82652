package app.ui;

import android.content.DialogInterface;

// The hide button of the delete-or-hide choice: archives the post instead of deleting it.
public final class HideFromProfileListener implements DialogInterface.OnClickListener {
    public final MenuClickListener owner;

    public HideFromProfileListener(MenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PostActionMenu menu = this.owner.host;
        ArchiveUtils.setArchiveStatus(menu.session, menu.media, ArchiveStatus.ARCHIVED, menu.activity, menu.listHost);
    }
}
