/*
 * Holds the candidate images of one photo and picks one for a display size.
 * ImageSelector.pickImage chooses from images by minimum size and crop mode, and getSizedImage
 * then tags the chosen URL's cache key with a size label. Full-size requests are capped at the
 * screen width and 1080 pixels, and grid thumbnails at a third of the spaced screen width and 240.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.List;

public final class PhotoUrls {
    public List<ImageCandidate> images;

    /* Picks the image for the given size and tags its cache key with sizeKey. */
    public final ImageCandidate getSizedImage(ImageCropMode mode, int minSize, String sizeKey) {
        ImageCandidate im = ImageSelector.pickImage(images, minSize, mode);

        // Only URLs carrying a cache key are retagged, and the picked candidate's url field is
        // overwritten; other URLs are returned unchanged.
        if (im.url.contains("ig_cache_key=")) {
            im.url = UrlUtils.tagCacheKey(im.url, sizeKey);
        }

        return im;
    }

    public final ImageCandidate getFullSizeImage(Context context, ImageCropMode mode) {
        // Make sure the image is no larger than the screen size.
        final int maxSize = ViewUtils.getScreenWidth(context);
        // Example: a 720-pixel screen asks for 720, a 1440-pixel screen for 1080.
        final int size = Math.min(maxSize, 1080);
        return getSizedImage(mode, size, "full_size_");
    }

    public final String getUrl(Context context) {
        return getFullSizeUrl(context);
    }

    public final String getFullSizeUrl(Context context) {
        ImageCandidate im = getFullSizeImage(context, ImageCropMode.ANY);
        return im.url;
    }

    public final float getAspectRatio() {
        final ImageCandidate im = images.get(0);
        // A null first entry or zero height gives 1.0 instead of dividing by zero; 1080 by 1350
        // gives 0.8.
        return im == null || im.height == 0
                ? 1.0f
                : ((float)im.width) / im.height;
    }

    public static ImageCandidate getGridThumbnail(PhotoUrls photo, ImageCropMode mode) {
        Context ctx = AppContext.context;
        final int margin = ctx.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        // Three columns share the screen width less two gaps; example: 1080 wide with margin 6
        // gives (1080 - 12) / 3 = 356, then capped to 240.
        int columnWidth = (ViewUtils.getScreenWidth(ctx) - 2 * margin) / 3;
        int gridThumbnailMaxSize = 240;
        final int targetGridThumbnailSize = Math.min(columnWidth, gridThumbnailMaxSize);

        return ImageSelector.pickImage(photo.images, targetGridThumbnailSize, mode);
    }

    /* Returns the URL of the rectangular grid thumbnail. */
    public final String getRectangularUrl() {
        return getGridThumbnail(this, ImageCropMode.RECTANGULAR).url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PhotoUrls urls = (PhotoUrls)o;
        // Equality and hashCode depend only on the images list.
        return images.equals(urls.images);
    }

    @Override
    public final int hashCode() {
        return images.hashCode();
    }
}
