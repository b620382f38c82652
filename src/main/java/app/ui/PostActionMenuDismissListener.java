package app.ui;

import android.content.DialogInterface;

// A post's options menu closing: passed on to the dismiss listener its opener gave the menu.
public final class PostActionMenuDismissListener implements DialogInterface.OnDismissListener {
    private final PostActionMenu menu;

    public PostActionMenuDismissListener(PostActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.menu.dismissListener != null) {
            this.menu.dismissListener.onDismiss(dialog);
        }
    }
}
