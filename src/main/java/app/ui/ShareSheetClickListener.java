package app.ui;

import android.app.Activity;
import android.view.View;

// The editor's more options button: it dims and opens the choice of sharing the story to the linked network.
public final class ShareSheetClickListener implements ClickListener {
    public final ShareSheet shareSheet;

    public ShareSheetClickListener(ShareSheet shareSheet) {
        this.shareSheet = shareSheet;
    }

    @Override
    public boolean onItemClick(View view) {
        if (this.shareSheet.tapListener != null) {
            this.shareSheet.tapListener.onClick(view);
        }
        DrawingEditorController editor = this.shareSheet.controller;
        new FacebookShareDialog(ContextHelper.findContextOfType(view.getContext(), Activity.class), editor.userSession,
                editor.shareStatus, this.shareSheet.fragment, null).show();
        return true;
    }
}
