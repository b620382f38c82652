package app.ui;

import android.graphics.drawable.Drawable;

// The variant picked in an emoji cell's popup is picked as the cell's emoji would be, placed as text.
public final class EmojiSelectListener implements EmojiPickCallback {
    private final AssetClickHandler handler;

    public EmojiSelectListener(AssetClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEmojiPicked(EmojiUtil emoji, Drawable drawable) {
        AssetCellHolder holder = this.handler.holder;
        if (holder.selectionState != null) {
            holder.selectionState.select(new AssetItem(emoji), AssetCellHolder.createEmojiDrawable(holder.imageView.getContext(), emoji));
        }
    }
}
