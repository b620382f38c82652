package app.ui;

import android.view.View;

// The sticker a cell of the sticker page shows: a tap on the cell picks it, with the drawable that places it.
public final class StickerCellBinding implements View.OnClickListener {
    private final UserSession session;
    private final StickerCellHolder holder;
    public final QuestionSticker sticker;
    private final StickerSelectionListener listener;

    public StickerCellBinding(UserSession session, StickerCellHolder holder, QuestionSticker sticker, StickerSelectionListener listener) {
        this.session = session;
        this.holder = holder;
        this.sticker = sticker;
        this.listener = listener;
        holder.imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (this.holder.binding != this) {
            return;
        }
        // The stickers that open their editor (question, friends, poll, music) have no frames to draw: the editor draws them.
        boolean drawn = !this.sticker.frames.isEmpty() || this.sticker.type == StickerType.TIME || this.sticker.type == StickerType.SELFIE_STICKER
                || this.sticker.type == StickerType.MUSIC_INTENT;
        this.listener.select(new AssetItem(this.sticker), drawn ? StickerDrawableFactory.createDrawable(view.getContext(), this.session, this.sticker, this.listener) : null);
    }
}
