package com.dalnera.creation.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The video trim's filmstrip of frames, telling its listener of each scroll. */
public class FilmstripScrollView extends HorizontalScrollView {
    public ScrollListener scrollListener;

    /** Told the filmstrip's new and earlier scroll. */
    public interface ScrollListener {
        void onScrollChanged(int x, int oldX);
    }

    public FilmstripScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChanged(x, oldX);
        }
    }
}
