package app.ui;

import android.view.View;

// A tap on the editor's more options button dims it while its menu is open; ShareSheetDismissListener shows it fully again.
public final class ShareSheetTapListener implements View.OnClickListener {
    public final ShareSheet shareSheet;

    public ShareSheetTapListener(ShareSheet shareSheet) {
        this.shareSheet = shareSheet;
    }

    @Override
    public void onClick(View view) {
        if (this.shareSheet.moreOptionsButton != null) {
            this.shareSheet.moreOptionsButton.setImageAlpha(128);
        }
    }
}
