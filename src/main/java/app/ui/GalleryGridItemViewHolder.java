/*
 * One cell of the gallery grid. It shows a medium's thumbnail, a numbered selection badge and a
 * selection overlay, and it toggles the medium in the adapter's selection tray. bind() draws the
 * bitmap at once if the thumbnail has a size, or hands it to a layout listener. applyThumbnail
 * either fits the bitmap plainly or, for eligible images, centres it over a vertical gradient
 * whose colors are cached by medium key in GalleryGridAdapter's static cache. Selection changes go
 * through adapter.selectionListener, and updateSelection then redraws the badge number and the
 * overlay.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnera.common.gallery.Medium;
import com.dalnera.common.util.gradient.BackgroundGradientColors;

import info.greensoft.igplus.R;

public final class GalleryGridItemViewHolder extends BaseViewHolder implements MediaBindable {
    public final GalleryGridAdapter adapter;
    public final ImageView thumbnail;
    public final View selectionOverlay;
    public final ImageView selectionCircle;
    public final TextView label;
    public final NumberBadgeDrawable numberBadge;
    public final Drawable placeholder;

    public Medium medium;
    public View.OnLayoutChangeListener layoutListener;
    public boolean pending;

    public GalleryGridItemViewHolder(GalleryGridAdapter adapter, View itemView, GalleryItemCallback callback) {
        super(itemView);

        this.adapter = adapter;
        this.thumbnail = itemView.findViewById(R.id.gallery_grid_item_thumbnail);
        this.selectionCircle = itemView.findViewById(R.id.gallery_grid_item_selection_circle);
        this.selectionOverlay = itemView.findViewById(R.id.gallery_grid_item_selection_overlay);
        this.label = itemView.findViewById(R.id.gallery_grid_item_label);
        this.placeholder = new ColorDrawable(ColorResolver.resolve(itemView.getContext(), R.color.grey_9));
        this.numberBadge = new NumberBadgeDrawable(itemView.getContext());

        // Press scaling to 0.92 and tap handling are installed on the whole item view. Taps go to
        // a ThumbnailGestureCallback built with this holder, the adapter and the callback.
        AvatarViewBuilder builder = new AvatarViewBuilder(itemView);
        builder.scaleOnPress = true;
        builder.tapEnabled = true;
        builder.pressedScale = 0.92F;
        builder.listener = new ThumbnailGestureCallback(this, adapter, callback);
        builder.build();

        this.selectionCircle.setImageDrawable(this.numberBadge);
    }

    @Override
    public final boolean matches(Medium medium) {
        // Returns false while no medium is bound, since equals(null) is false under Java's equals
        // contract.
        return medium.equals(this.medium);
    }

    @Override
    public final void bind(Medium medium, boolean isPlaceholder, boolean isLowQuality, Bitmap bitmap) {
        // Both dimensions must be non-zero, because applyThumbnail sizes its matrix to the
        // thumbnail.
        if (this.thumbnail.getWidth() > 0 && this.thumbnail.getHeight() > 0) {
            applyThumbnail(this, bitmap);
        } else {
            this.layoutListener = new ThumbnailLayoutListener(this, bitmap);
            this.thumbnail.addOnLayoutChangeListener(this.layoutListener);
        }
    }

    @Override
    public final void unbind(Medium medium) {
    }

    /**
     * On the removal path, added is set to true so a removal always redraws. Only a refused add
     * shows the toast, whose message is formatted with 10.
     */
    public final void toggleSelection() {
        boolean added;
        if (adapter.selectionListener.isSelected(medium)) {
            TrayState store = adapter.selectionListener;
            added = true;
            // The lookup uses a new TrayItem, so it depends on TrayItem equality. If no match is
            // found nothing is removed, but the redraw below still runs.
            int indexOf = store.items.indexOf(new TrayItem(medium));
            if (indexOf >= 0) {
                store.removeAt(indexOf);
            }
        } else {
            added = adapter.selectionListener.add(new TrayItem(medium));
        }

        if (added) {
            updateSelection(true);
        } else {
            String message = super.itemView.getResources().getString(R.string.selected_max_items, 10);
            Toast toast = Toast.makeText(super.itemView.getContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * The badge shows the 1-based tray position, so the third selected item reads "3". An item
     * that is not selected gets a null label.
     */
    public final void updateSelection(boolean animate) {
        int indexOf = adapter.selectionListener.indexOf(medium);
        NumberBadgeDrawable badgeDrawable = this.numberBadge;
        if (indexOf >= 0) {
            badgeDrawable.label = String.valueOf(indexOf + 1);
        } else {
            badgeDrawable.label = null;
        }
        badgeDrawable.invalidateSelf();
        // The overlay is shown only when the adapter is in selection mode and this medium is in
        // the tray.
        if (adapter.selectionMode && indexOf != -1) {
            ViewAnimator.setViewsVisible(animate, selectionOverlay);
        } else {
            ViewAnimator.setViewsHidden(animate, selectionOverlay);
        }
    }

    public static void applyThumbnail(GalleryGridItemViewHolder holder, Bitmap bitmap) {
        Matrix matrix;
        BackgroundGradientColors backgroundGradientColors;
        int degrees;
        // Eligibility depends on the bitmap size and the medium's rotation;
        // GradientOverrides.isForced() can also turn the gradient on.
        boolean isEligible = GradientEligibility.isEligible(true, bitmap.getWidth(), bitmap.getHeight(), holder.medium.getRotation());
        if (isEligible || GradientOverrides.isForced()) {
            // The gradient is computed once per medium key and reused after that. It is also
            // stored on the medium.
            if (!GalleryGridAdapter.cache.containsKey(holder.medium.getKey())) {

                backgroundGradientColors = GradientFactory.create(bitmap, GradientOrientation.VERTICAL);

                GalleryGridAdapter.cache.put(holder.medium.getKey(), backgroundGradientColors);
            } else {
                backgroundGradientColors = (BackgroundGradientColors) GalleryGridAdapter.cache.get(holder.medium.getKey());
            }

            holder.medium.backgroundGradientColors = backgroundGradientColors;
        } else {
            backgroundGradientColors = null;
        }

        // The plain fit path also clears any gradient background left on this recycled view by an
        // earlier medium.
        if (backgroundGradientColors == null || GradientEligibility.isDisabled()) {
            matrix = ImageMatrices.fitMatrix(bitmap.getWidth(), bitmap.getHeight(), holder.thumbnail.getWidth(), holder.thumbnail.getHeight(), holder.medium.getRotation(), false);
            holder.thumbnail.setBackground(null);
        } else {

            degrees = holder.medium.getRotation();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int thumbnailWidth = holder.thumbnail.getWidth();
            int thumbnailHeight = holder.thumbnail.getHeight();
            // Only used to test for zero: 360 skips rotation, while 450 rotates, and
            // setRotate(450) has the same effect as 90.
            int rotation = degrees % 360;

            matrix = new Matrix();

            // Rotating the source rect gives its rotated bounds: 400x300 at 90 degrees maps to a
            // rect 300 wide and 400 tall. The centre fit therefore uses the rotated size, and
            // preRotate applies the rotation to bitmap points before that scale and translation.
            RectF source = new RectF(0.0f, 0.0f, (float) bitmapWidth, (float) bitmapHeight);
            if (rotation != 0) {
                matrix.setRotate((float) degrees);
                matrix.mapRect(source);
            }

            RectF dest = new RectF(0.0f, 0.0f, (float) thumbnailWidth, (float) thumbnailHeight);
            matrix.setRectToRect(source, dest, Matrix.ScaleToFit.CENTER);
            if (rotation != 0) {
                matrix.preRotate((float) degrees);
            }


            GradientFactory.apply(backgroundGradientColors, holder.thumbnail, GradientDrawable.Orientation.TOP_BOTTOM);
        }
        holder.thumbnail.setImageMatrix(matrix);
        holder.thumbnail.setImageBitmap(bitmap);
    }
}
