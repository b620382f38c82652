/*
 * Turns raw touches on a carousel photo page into single taps and double taps with a
 * GestureDetector. Each is reported to the binder's stub source together with the media as a feed
 * item, the carousel state and the page position. These values are final and fixed at
 * construction, so a page bound to other media needs a new listener.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// A carousel photo page's touches: a tap and a double tap go to the screen's media delegate.
public final class CarouselImageTouchListener implements View.OnTouchListener {
    public final CarouselImageBinder binder;
    public final ImageViewHolder holder;
    public final int position;
    public final Media media;
    public final CarouselState state;
    private final GestureDetector detector;

    public CarouselImageTouchListener(CarouselImageBinder binder, ImageViewHolder holder, int position, Media media, CarouselState state) {
        this.binder = binder;
        this.holder = holder;
        this.position = position;
        this.media = media;
        this.state = state;
        this.detector = new GestureDetector(holder.imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // The detector ignores the rest of a gesture whose down event returns false, so
                // returning true here is what lets taps be reported at all.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                CarouselImageTouchListener.this.binder.stubSource.onMediaTapped(FeedItem.forMedia(CarouselImageTouchListener.this.media), CarouselImageTouchListener.this.state, CarouselImageTouchListener.this.position);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                CarouselImageTouchListener.this.binder.stubSource.onMediaDoubleTapped(FeedItem.forMedia(CarouselImageTouchListener.this.media), CarouselImageTouchListener.this.state, CarouselImageTouchListener.this.position);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns the detector's result, which is true for every down event, so this view keeps
        // receiving the touch stream.
        return this.detector.onTouchEvent(event);
    }
}
