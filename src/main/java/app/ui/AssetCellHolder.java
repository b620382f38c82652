/*
 * Holds the views and sizes of one asset-grid cell so the adapter can rebind it without looking
 * them up again. The constructor finds the main and overlay image views and reads the emoji
 * padding and icon size. It also wires one AssetClickHandler through the touch helper for both tap
 * and long press. The adapter later fills in asset and selectionState, which the click handler
 * reads. createEmojiDrawable renders an emoji's text as a centered drawable for long-press
 * selection.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

import info.greensoft.igplus.R;

public final class AssetCellHolder {
    /**
     * Set by the adapter on each bind and set to null for empty cells; the click handler reads it.
     */
    public AssetItem asset;
    public final int iconSize;
    public final ConstrainedImageView imageView;
    public final ConstrainedImageView overlayView;
    public final int padding;
    public AssetSelectionState selectionState;
    public final TouchHelper touchHelper;
    /**
     * Reused across binds to position emoji sprite images; the adapter resets it before each use.
     */
    public final Matrix transformMatrix = new Matrix();

    public AssetCellHolder(UserSession userSession, View view) {
        Context context = view.getContext();
        Resources resources = view.getResources();
        this.imageView = (ConstrainedImageView) view.findViewById(R.id.asset_item);
        this.overlayView = (ConstrainedImageView) view.findViewById(R.id.asset_item_overlay);
        this.padding = resources.getDimensionPixelSize(R.dimen.asset_picker_emoji_padding);
        this.iconSize = resources.getDimensionPixelSize(R.dimen.emoji_icon_size);
        AvatarViewBuilder avatarViewBuilder = new AvatarViewBuilder(this.imageView);
        avatarViewBuilder.clickListener = new AssetClickHandler(this, userSession, resources, context);
        avatarViewBuilder.clickable = true;
        avatarViewBuilder.longClickable = true;
        this.touchHelper = avatarViewBuilder.build();
        // The triangle overlay image is only set on API 24 and later; below that no image is set
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.overlayView.setImageResource(R.drawable.right_bottom_triangle);
        }
    }

    /**
     * Builds a TextEmojiDrawable from the screen width, using the emoji's text and the
     * emoji_text_size pixel size as the text size.
     */
    public static Drawable createEmojiDrawable(Context context, EmojiUtil emojiUtil) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.emoji_text_size);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        TextDrawable textDrawable = new TextEmojiDrawable(context, widthPixels);
        textDrawable.setText(emojiUtil.text);
        textDrawable.setTextSize(dimensionPixelSize);
        textDrawable.setCentered(true);
        return textDrawable;
    }
}
