/*
 * Holds one gallery thumbnail in a sticker grid. The constructor styles the rounded image view as
 * a circular, clickable avatar whose clicks go to GridItemListener. The loader callbacks push
 * bitmaps into the view, and when the view has no size yet they wait for layout before setting the
 * image.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.dalnera.common.gallery.Medium;
import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;

import info.greensoft.igplus.R;

public final class GalleryStickerViewHolder extends BaseViewHolder implements MediumBindable {
    public Medium medium;
    public View.OnLayoutChangeListener onLayoutChangeListener;
    public final RoundedCornerImageView thumbnail;

    public GalleryStickerViewHolder(View view, GallerySelectionListener galleryStickerCallback) {
        super(view);
        this.thumbnail = (RoundedCornerImageView) view.findViewById(R.id.gallery_sticker_grid_item_thumbnail);
        this.thumbnail.scaleType = ImageScaleType.CENTER_CROP;
        AvatarViewBuilder avatarViewBuilder = new AvatarViewBuilder(this.thumbnail);
        avatarViewBuilder.circular = true;
        avatarViewBuilder.clickable = true;
        avatarViewBuilder.scale = 0.92f;
        avatarViewBuilder.listener = new GridItemListener(this, galleryStickerCallback);
        avatarViewBuilder.build();
    }

    @Override
    public final boolean isBoundTo(Medium medium) {
        // Returns false while no medium is held, assuming the usual equals contract for null.
        return medium.equals(this.medium);
    }

    @Override
    public final void onBitmapLoaded(Medium medium, boolean isPlaceholder, boolean isLowQuality, Bitmap bitmap) {
        // Placeholder and low-quality bitmaps take this path too; neither flag is consulted.
        if (this.thumbnail.getWidth() <= 0 || this.thumbnail.getHeight() <= 0) {
            // Not laid out yet: set the bitmap once the view has a size.
            this.onLayoutChangeListener = new DeferredBitmapLayoutListener(this, bitmap);
            this.thumbnail.addOnLayoutChangeListener(this.onLayoutChangeListener);
            return;
        }
        this.thumbnail.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadCleared(Medium medium) {
    }
}
