package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

// Taps on one thumbnail of a collection row: the tapped child opens through the screen.
public final class MediaTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public final CollectionBinder collectionBinder;
    public final CollectionCtaHolder collectionHolder;
    public final MediaFrameLayout frame;
    public final int childIndex;
    public final int position;
    public final FeedItem item;
    public final CarouselState state;
    private GestureDetector detector;

    public MediaTouchListener(CollectionBinder binder, CollectionCtaHolder holder, MediaFrameLayout frame, int childIndex, int position, FeedItem item, CarouselState state) {
        this.collectionBinder = binder;
        this.collectionHolder = holder;
        this.frame = frame;
        this.childIndex = childIndex;
        this.position = position;
        this.item = item;
        this.state = state;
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
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        this.collectionBinder.itemActions.onCollectionItemTapped(this.item, this.state, this.position, this.childIndex + 1);
        return true;
    }
}
