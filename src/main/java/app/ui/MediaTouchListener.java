/*
 * Turns raw touches on a feed post's media into tap and double-tap callbacks through a
 * GestureDetector that is built on first use. The collection constructor sets a child index and
 * leaves the group fields null. The media-group constructor sets childIndex to -1 and takes its
 * frame from the holder. The gesture callbacks test groupBinder to tell these two modes apart.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

// Taps on a feed post's media: on a collection's thumbnail the tapped child opens; on a post's media a tap and a double tap (a like) go to the screen.
public final class MediaTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public final CollectionBinder collectionBinder;
    public final CollectionCtaHolder collectionHolder;
    public final MediaFrameLayout frame;
    public final int childIndex;
    public final int position;
    public final FeedItem item;
    public final CarouselState state;
    public final FeedMediaGroupBinder groupBinder;
    public final MediaGroupHolder groupHolder;
    public final boolean isPreview;
    /**
     * Built at the first touch, because it needs a Context from the touched view.
     */
    private GestureDetector detector;

    public MediaTouchListener(CollectionBinder binder, CollectionCtaHolder holder, MediaFrameLayout frame, int childIndex, int position, FeedItem item, CarouselState state) {
        this.collectionBinder = binder;
        this.collectionHolder = holder;
        this.frame = frame;
        this.childIndex = childIndex;
        this.position = position;
        this.item = item;
        this.state = state;
        // Null group fields mark collection mode for the gesture callbacks.
        this.groupBinder = null;
        this.groupHolder = null;
        this.isPreview = false;
    }

    public MediaTouchListener(FeedMediaGroupBinder binder, FeedItem item, boolean isPreview, MediaGroupHolder holder, CarouselState state, int position) {
        this.collectionBinder = null;
        this.collectionHolder = null;
        this.frame = holder.mediaFrame;
        // -1 because a media group has no tapped child.
        this.childIndex = -1;
        this.position = position;
        this.item = item;
        this.state = state;
        this.groupBinder = binder;
        this.groupHolder = holder;
        this.isPreview = isPreview;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.detector == null) {
            this.detector = new GestureDetector(view.getContext(), this);
        }
        return this.detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true here makes the detector claim ACTION_DOWN, so the view keeps receiving
        // the gesture. Without it, neither taps nor double taps would be detected.
        return true;
    }

    /**
     * This fires only after the double-tap timeout passes with no second tap, so a double tap
     * never also counts as a single tap.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (this.groupBinder == null) {
            // The index is passed plus one, so the first child, index 0, arrives as 1.
            this.collectionBinder.itemActions.onCollectionItemTapped(this.item, this.state, this.position, this.childIndex + 1);
        } else if (!this.isPreview) {
            this.groupBinder.listener.onMediaTapped(this.item, this.state, this.position);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Collection mode has no double-tap action; the event is consumed all the same.
        if (this.groupBinder != null && !this.isPreview) {
            this.groupBinder.listener.onMediaDoubleTapped(this.item, this.state, this.position);
        }
        return true;
    }
}
