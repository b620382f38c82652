package app.ui;

import android.view.View;

import com.dalnera.common.gallery.Medium;

// Tapping a loaded gallery thumbnail picks its medium, with the thumbnail's aspect ratio, for the upload.
public final class GalleryThumbnailClickListener implements View.OnClickListener {
    public final IgtvGalleryItemViewHolder holder;
    public final Medium medium;
    public final float aspectRatio;

    public GalleryThumbnailClickListener(IgtvGalleryItemViewHolder holder, Medium medium, float aspectRatio) {
        this.holder = holder;
        this.medium = medium;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void onClick(View view) {
        this.holder.fragment.onMediumSelected(this.medium, this.aspectRatio);
    }
}
