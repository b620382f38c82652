/*
 * Holds what touch handling on a carousel post needs: a gesture detector whose listener receives
 * this helper, the touch listener and CTA holder, the media and its carousel state, the page image
 * views, and two gradient drawables read once from resources. indexAt turns a touch point into a
 * page index by testing it against the bounds of each image's parent view.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;

import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

public final class CarouselTouchHelper {
    public final Drawable darkGradient;
    public final CollectionCtaHolder delegate;
    private final IgProgressImageView[] images;
    public final CarouselTouchListener listener;
    public final Media media;
    public final CarouselState mediaState;
    public final Drawable greyGradient;
    public final GestureDetector gestureDetector;

    public CarouselTouchHelper(Context context, CarouselTouchListener listener, CollectionCtaHolder delegate, Media media, CarouselState mediaState, IgProgressImageView[] images) {
        // Long-press detection is turned off, so a held finger is never reported as a long press
        // to CarouselGestureListener.
        this.gestureDetector = new GestureDetector(context, new CarouselGestureListener(this));
        this.gestureDetector.setIsLongpressEnabled(false);
        this.listener = listener;
        this.delegate = delegate;
        this.media = media;
        this.mediaState = mediaState;
        this.images = images;
        this.darkGradient = ColorResolver.getDrawable(context, R.drawable.bg_dark_grey_gradient);
        this.greyGradient = ColorResolver.getDrawable(context, R.drawable.bg_grey_gradient);
    }

    /**
     * Checks the pages in array order and returns the first index whose parent box (left, top,
     * right, bottom) contains the point. The bounds are in each parent's own parent coordinates,
     * so x and y must be given in that space. Rect.contains excludes the right and bottom edges:
     * with pages spanning 0–1080 and 1080–2160, x=1080 returns 1 and x=500 returns 0. A point
     * outside every page, or an empty array, also returns 0.
     */
    public static int indexAt(CarouselTouchHelper helper, int x, int y) {
        // One Rect is reused for every page instead of allocating one per iteration.
        Rect pageBounds = new Rect();
        IgProgressImageView[] imageViewArr = helper.images;
        for (int i = 0; i < imageViewArr.length; i++) {
            View childView = (View) imageViewArr[i].getParent();
            pageBounds.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
            if (pageBounds.contains(x, y)) {
                return i;
            }
        }
        return 0;
    }
}
