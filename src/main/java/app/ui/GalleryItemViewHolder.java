/*
 * Holder for one item of GalleryAdapter's strip. It wires press scaling and taps to a
 * GalleryTouchCallback. On bind it fits the bitmap into the image view with a matrix built from
 * the view size and the medium's rotation.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.widget.ImageView;

import com.dalnera.common.gallery.Medium;

import info.greensoft.igplus.R;

public final class GalleryItemViewHolder extends BaseViewHolder implements MediaBindable {
    public final ImageView imageView;
    public Medium medium;

    public GalleryItemViewHolder(View itemView, QuickCaptureRecentGallery recentGallery) {
        super(itemView);
        // Tagging the item view lets the holder be fetched back from that view with getTag().
        itemView.setTag(this);
        this.imageView = (ImageView) itemView.findViewById(R.id.image_view);
        AvatarViewBuilder builder = new AvatarViewBuilder(this.imageView);
        builder.scaleOnPress = true;
        builder.tapEnabled = true;
        builder.listener = new GalleryTouchCallback(this, recentGallery);
        builder.build();
    }

    @Override
    public final boolean matches(Medium medium) {
        return medium.equals(this.medium);
    }

    @Override
    public final void bind(final Medium medium, boolean isPlaceholder, boolean isLowQuality, final Bitmap bitmap) {
        // Fits using the current view size; a view not yet laid out is fitted after its first layout.
        if (this.imageView.getWidth() == 0 || this.imageView.getHeight() == 0) {
            this.imageView.setImageBitmap(bitmap);
            this.imageView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed on the first layout, so later layouts never refit through this
                    // listener.
                    v.removeOnLayoutChangeListener(this);
                    // If the holder was rebound to another medium before layout, this bitmap no
                    // longer belongs to it and is not fitted.
                    if (matches(medium)) {
                        applyFit(medium, bitmap);
                    }
                }
            });
            return;
        }
        applyFit(medium, bitmap);
    }

    /**
     * Needs a non-zero view size; it is reached only after the size check or after a layout.
     */
    private void applyFit(Medium medium, Bitmap bitmap) {
        Matrix matrix = ImageMatrices.fitMatrix(bitmap.getWidth(), bitmap.getHeight(), this.imageView.getWidth(), this.imageView.getHeight(), medium.getRotation(), false);
        this.imageView.setImageMatrix(matrix);
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void unbind(Medium medium) {
    }
}
