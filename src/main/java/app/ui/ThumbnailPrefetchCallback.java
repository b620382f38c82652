/*
 * Receives the result of loading a shared media's thumbnail and either starts the share transition
 * with the bitmap or ends at once. onEnd is run directly on load failure and when the animation is
 * skipped; on success it is handed to the transition helper's run instead.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;

// Once a shared media's thumbnail is loaded, runs the share sheet's enter transition with it.
public final class ThumbnailPrefetchCallback implements ImageLoadListener {
    public final ShareTransitionHelper transitionHelper;
    public final RectF targetBounds;
    public final RectF thumbnailBounds;
    public final Media media;
    public final int carouselIndex;
    public final Activity activity;
    public final UserSession session;
    public final Runnable onEnd;

    public ThumbnailPrefetchCallback(ShareTransitionHelper transitionHelper, RectF targetBounds, RectF thumbnailBounds, Media media,
                                     int carouselIndex, Activity activity, UserSession session, Runnable onEnd) {
        this.transitionHelper = transitionHelper;
        this.targetBounds = targetBounds;
        this.thumbnailBounds = thumbnailBounds;
        this.media = media;
        this.carouselIndex = carouselIndex;
        this.activity = activity;
        this.session = session;
        this.onEnd = onEnd;
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        // No animation when the activity is finishing or there are no start bounds, but onEnd
        // still runs in both cases.
        if (this.activity.isFinishing() || this.thumbnailBounds == null) {
            this.onEnd.run();
            return;
        }
        this.transitionHelper.run(this.activity, bitmap, this.thumbnailBounds, this.targetBounds, this.onEnd);
    }

    @Override
    public void onImageLoadFailed(ImageRequest request) {
        this.onEnd.run();
    }
}
