package app.ui;

import android.view.View;

// The refresh button of a failed friends sticker list asks for the lists again.
public final class RefreshClickListener implements View.OnClickListener {
    private final FriendStickerChooser chooser;

    public RefreshClickListener(FriendStickerChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View view) {
        this.chooser.open();
    }
}
