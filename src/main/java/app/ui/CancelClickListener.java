package app.ui;

import android.content.DialogInterface;
import android.view.View;

// The cancel button of a confirmation in the story viewer: closes the dialog and tells the viewer, which resumes; in the inline gallery it closes the gallery.
public final class CancelClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final DialogInterface.OnDismissListener dismissListener;

    public final InlineGalleryFragment galleryFragment;

    public CancelClickListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        this.galleryFragment = null;
    }

    public CancelClickListener(PostActionMenu menu) {
        this(menu.dismissListener);
    }

    public CancelClickListener(InlineGalleryFragment galleryFragment) {
        this.dismissListener = null;
        this.galleryFragment = galleryFragment;
    }

    @Override
    public final void onClick(View view) {
        InlineGalleryFragment.dismissGallery(this.galleryFragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }
}
