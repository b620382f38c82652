/*
 * Reacts to taps on an asset cell. A single tap opens an EmojiPickerPopup of variants, but only
 * for assets with an overlay. A long press builds a drawable for the asset and passes it, with the
 * asset, to the cell's selection state. Both handlers read the holder's current asset, so the cell
 * must already be bound.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import info.greensoft.igplus.R;

public final class AssetClickHandler extends ClickAndLongClickListener {
    public final AssetCellHolder holder;
    public final UserSession loader;
    public final Context resourceContext;
    public final Resources resources;

    public AssetClickHandler(AssetCellHolder assetCellHolder, UserSession userSession, Resources resources, Context context) {
        this.holder = assetCellHolder;
        this.loader = userSession;
        this.resources = resources;
        this.resourceContext = context;
    }

    @Override
    public final void onSingleTap(View view) {
        // Assets without an overlay ignore single taps; the popup shows itself from its
        // constructor, so the instance is not kept.
        if (this.holder.asset.hasOverlay()) {
            new EmojiPickerPopup(this.holder.imageView, this.resources.getDimensionPixelSize(R.dimen.emoji_icon_size), this.holder.asset.getEmoji(), new EmojiSelectListener(this));
        }
    }

    @Override
    public final boolean onLongPress(View view) {
        Context context = this.holder.imageView.getContext();
        Drawable createEmojiDrawable;
        // Emoji render as text drawables; every other type goes through the sticker factory, which
        // also receives the selection state.
        if (this.holder.asset.getType() == AssetType.EMOJI) {
            createEmojiDrawable = AssetCellHolder.createEmojiDrawable(context, this.holder.asset.getEmoji());
        } else {
            createEmojiDrawable = StickerDrawableFactory.createDrawable(context, this.loader, this.holder.asset.getSticker(), this.holder.selectionState);
        }
        this.holder.selectionState.select(this.holder.asset, createEmojiDrawable);
        // Returning true consumes the long press.
        return true;
    }
}
