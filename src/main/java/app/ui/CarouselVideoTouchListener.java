/*
 * Sends a carousel video page's gestures to the binder's stub source, using a GestureDetector over
 * the holder's media group. A confirmed single tap on a live video is reported as a media tap; on
 * any other video it is reported as a play click. A double tap is always reported as a double tap.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// A carousel video page's touches: a tap plays the video (a live one opens on tap), a double tap goes to the screen.
public final class CarouselVideoTouchListener implements View.OnTouchListener {
    public final CarouselVideoBinder binder;
    public final boolean isLiveVideo;
    public final VideoViewHolder holder;
    public final Media media;
    public final CarouselState state;
    public final int position;
    private final GestureDetector detector;

    public CarouselVideoTouchListener(CarouselVideoBinder binder, boolean isLiveVideo, VideoViewHolder holder, Media media, CarouselState state, int position) {
        this.binder = binder;
        this.isLiveVideo = isLiveVideo;
        this.holder = holder;
        this.media = media;
        this.state = state;
        this.position = position;
        this.detector = new GestureDetector(holder.mediaGroup.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Claims the down event so the detector sees the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                CarouselVideoTouchListener listener = CarouselVideoTouchListener.this;
                if (listener.isLiveVideo) {
                    listener.binder.stubSource.onMediaTapped(FeedItem.forMedia(listener.media), listener.state, listener.position);
                } else {
                    // Unlike the play button, this path does not mark the state as playing before
                    // reporting.
                    listener.binder.stubSource.onVideoPlayClicked(FeedItem.forMedia(listener.media), listener.state, listener.position);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                CarouselVideoTouchListener listener = CarouselVideoTouchListener.this;
                listener.binder.stubSource.onMediaDoubleTapped(FeedItem.forMedia(listener.media), listener.state, listener.position);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The view counts the touch as consumed whenever the detector returns true.
        return this.detector.onTouchEvent(event);
    }
}
