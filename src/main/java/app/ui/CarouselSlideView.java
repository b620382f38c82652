package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// The indicator over a carousel post's media that holds the marks of its slides.
public class CarouselSlideView extends FrameLayout {
    public VideoPlayerView mainMedia;

    public CarouselSlideView(Context context) {
        super(context);
    }

    public CarouselSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
