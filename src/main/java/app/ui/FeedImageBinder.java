/*
 * Chooses and loads the preview image for a media item into a progress image view. It prefers, in
 * order, a local video cover file (Lollipop and later only), then the media's local image, then a
 * remote url with the low-res url as the fallback.
 */
package app.ui;

import android.net.Uri;
import android.os.Build;

import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

public final class FeedImageBinder {
    public static void bindImage(FeedItem item, IgProgressImageView previewImageView, AnalyticsModule analyticsModule) {
        bindImage(item.getMedia(), previewImageView, analyticsModule);
    }

    public static void bindImage(Media media, IgProgressImageView previewImageView, AnalyticsModule analyticsModule) {
        // Tags the view with the media id and clears any running animation before loading, so the
        // view shows the new item.
        previewImageView.setTag(R.id.key_media_id, media.getId());
        previewImageView.clearAnimation();
        previewImageView.setMiniPreviewBlurRadius(ImageLoader2.miniPreviewBlurRadius);
        previewImageView.setMiniPreviewPayload(media.miniPreviewPayload);
        if (media.isVideo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && LocalVideoCover.exists(LocalVideoCover.getCoverKey(media))) {
            previewImageView.setUrl(Uri.fromFile(LocalVideoCover.getFile(previewImageView.getContext(), LocalVideoCover.getCoverKey(media))).toString());
        } else if (media.hasLocalImage()) {
            previewImageView.setUrl(media.localImageUri.toString());
        } else {
            // In low data mode the low-res url becomes the primary url, unless the item's cache
            // key is in HighResImageRegistry. HighResImageRegistry.init runs before its keys are
            // read.
            boolean lowDataMode = ExperimentGate.getInstance().prefs.getBoolean("low_data_mode_enable", false);
            HighResImageRegistry.init();
            String cacheKey = media.getImageCacheKey();
            boolean isLowResEnable;
            if (HighResImageRegistry.keys.contains(cacheKey)) {
                isLowResEnable = false;
            } else {
                isLowResEnable = true;
            }
            // Example: low data mode is on and the key is absent, so the low-res url is passed
            // both as the primary url and as the fallback.
            previewImageView.setUrlWithFallback((lowDataMode && isLowResEnable) ? media.getLowResUrl() : media.getImageUrl(previewImageView.getContext()), media.getLowResUrl(), analyticsModule.getModuleName());
        }
    }
}
