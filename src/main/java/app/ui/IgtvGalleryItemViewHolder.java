/*
 * Grid cell for the upload gallery that receives its thumbnail through MediumThumbnailCallback.
 * The adapter stores the bound medium in medium before a load, and isSameMedium compares a
 * delivered medium against it. bindThumbnail shows the bitmap, attaches a click listener that
 * carries the aspect ratio, and shows a duration label only for videos.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.gallery.Medium;
import com.dalnera.igtv.uploadflow.IGTVUploadGalleryFragment;

import info.greensoft.igplus.R;

public final class IgtvGalleryItemViewHolder extends BaseViewHolder implements MediumThumbnailCallback {
    public IGTVUploadGalleryFragment fragment;
    public Medium medium;
    public ImageView thumbnailView;
    public TextView durationLabel;

    public IgtvGalleryItemViewHolder(IGTVUploadGalleryFragment fragment, View view) {
        super(view);
        this.thumbnailView = (ImageView) view.findViewById(R.id.video_thumbnail);
        this.durationLabel = (TextView) view.findViewById(R.id.duration_label);
        this.fragment = fragment;
    }

    @Override
    public final boolean isSameMedium(Medium medium2) {
        // Calls equals on the argument, so a null argument throws, while a null stored medium just
        // gives false.
        return medium2.equals(this.medium);
    }

    @Override
    public final void bindThumbnail(Medium medium, boolean selected, boolean animate, Bitmap bitmap) {
        ImageView thumbnail = this.thumbnailView;
        Context context = this.durationLabel.getContext();
        // Width over height: a 1080x1920 bitmap gives 0.5625, and -1 stands in when no bitmap came
        // back.
        float aspectRatio = bitmap != null ? 1.0f * (float) bitmap.getWidth() / (float) bitmap.getHeight() : -1.0f;
        thumbnail.setImageBitmap(bitmap);
        thumbnail.setOnClickListener(new GalleryThumbnailClickListener(this, medium, aspectRatio));
        // Videos get a white, visible duration label; everything else falls through and hides it,
        // so no stale duration stays on a recycled cell.
        if (medium.isVideo()) {
            this.durationLabel.setTextColor(ColorResolver.getColor(context, R.color.white));
            this.durationLabel.setVisibility(View.VISIBLE);
            this.durationLabel.setText(medium.getFormattedDuration());
            return;
        }
        this.durationLabel.setVisibility(View.GONE);
    }

    @Override
    public final void unbindThumbnail(Medium medium) {
    }

}
