package app.ui;

// When the editor's more options menu closes, its button is shown fully again.
public final class ShareSheetDismissListener {
    public final ShareSheet shareSheet;

    public ShareSheetDismissListener(ShareSheet shareSheet) {
        this.shareSheet = shareSheet;
    }

    public void onDismiss() {
        if (this.shareSheet.moreOptionsButton != null) {
            this.shareSheet.moreOptionsButton.setImageAlpha(255);
        }
    }
}
