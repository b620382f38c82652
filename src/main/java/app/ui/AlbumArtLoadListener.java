package app.ui;

import com.dalnera.common.ui.widget.imageview.IgImageView;

/** Album art that fails to load shows the default art in its place. */
public final class AlbumArtLoadListener implements ImageLoadListener {
    public final IgImageView imageView;

    public AlbumArtLoadListener(IgImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onImageLoadFailed(ImageRequest request) {
        AlbumArtBinder.setDefaultAlbumArt(this.imageView);
    }
}
