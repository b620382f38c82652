/*
 * Turns raw touches on a carousel map page into single-tap and double-tap reports to the binder's
 * logger. The constructor builds a GestureDetector over the map view's context, and onTouch feeds
 * it every event. The detector's callbacks read the stored media, carousel state and page
 * position, and wrap the media in a FeedItem before reporting.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// A carousel map page's touches: a tap and a double tap go to the screen.
public final class CarouselMapTouchListener implements View.OnTouchListener {
    public final CarouselMapBinder binder;
    public final MapViewHolder holder;
    public final int position;
    public final Media media;
    public final CarouselState state;
    private final GestureDetector detector;

    public CarouselMapTouchListener(CarouselMapBinder binder, MapViewHolder holder, int position, Media media, CarouselState state) {
        this.binder = binder;
        this.holder = holder;
        this.position = position;
        this.media = media;
        this.state = state;
        this.detector = new GestureDetector(holder.mapView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Returning true for the down event keeps the detector receiving the rest of the
                // gesture; with false, no tap would ever be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                CarouselMapTouchListener listener = CarouselMapTouchListener.this;
                listener.binder.logger.onMediaTapped(FeedItem.forMedia(listener.media), listener.state, listener.position);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                CarouselMapTouchListener listener = CarouselMapTouchListener.this;
                listener.binder.logger.onMediaDoubleTapped(FeedItem.forMedia(listener.media), listener.state, listener.position);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector's result becomes this view's result, so the touch counts as consumed once
        // the detector claims the down event.
        return this.detector.onTouchEvent(event);
    }
}
