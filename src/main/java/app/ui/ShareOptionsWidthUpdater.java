/*
 * Splits the screen width left after the save button, the recipients picker, doubled padding, a
 * fixed right margin and the spacing between buttons evenly among the story share buttons that
 * exist, up to three. Each of them gets that share as its maximum width.
 */
package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class ShareOptionsWidthUpdater implements Runnable {
    public final PostCaptureButtonBar host;

    @Override
    public final void run() {
        int numShareOptions = 0;
        if (host.myStoryButton != null) {
            numShareOptions = 1;
        }
        if (host.myStoryFavoritesButton != null) {
            numShareOptions++;
        }
        if (host.storySharingOptionsButton != null) {
            numShareOptions++;
        }
        int screenWidth = ViewUtils.getDisplayMetrics(host.context).widthPixels;
        Resources res = host.context.getResources();
        // The padding is on both sides of the options layout, so it is doubled.
        int optionsLayoutPadding = res.getDimensionPixelSize(R.dimen.quick_capture_share_options_padding) * 2;
        int spacing = res.getDimensionPixelSize(R.dimen.quick_capture_share_shortcut_v2_spacing);
        int shortcutsWidth = res.getDimensionPixelSize(R.dimen.quick_capture_recipient_picker_right_margin);
        // Example: screen 1080, save 120, padding 32, margin 200, two buttons with spacing 20,
        // picker 150: (1080 - (120+32+200+20+150)) / 2 = 558 / 2 = 279.
        int remainingWidth = (screenWidth - (host.bottomSaveButton.getWidth() + optionsLayoutPadding + shortcutsWidth + (spacing * (numShareOptions - 1)) + host.recipientsPickerButton.getWidth())) / numShareOptions;
        if (host.myStoryButton != null) {
            host.myStoryButton.setMaxWidth(remainingWidth);
        }
        if (host.myStoryFavoritesButton != null) {
            host.myStoryFavoritesButton.setMaxWidth(remainingWidth);
        }
        if (host.storySharingOptionsButton != null) {
            host.storySharingOptionsButton.setMaxWidth(remainingWidth);
        }
    }

    public ShareOptionsWidthUpdater(PostCaptureButtonBar host) {
        this.host = host;
    }
}
