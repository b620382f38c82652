package app.ui;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

// Once a feed row's texts are laid out, records where its title and, when shown, its subtitle stand in the row, then lets the frame draw.
public final class TextBoundsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final ViewGroup parent;
    private final TextView captionView;
    private final Rect captionBounds;
    private final boolean multiLine;
    private final TextView venueView;
    private final Rect venueBounds;

    public TextBoundsPreDrawListener(ViewGroup parent, TextView captionView, Rect captionBounds, boolean multiLine, TextView venueView, Rect venueBounds) {
        this.parent = parent;
        this.captionView = captionView;
        this.captionBounds = captionBounds;
        this.multiLine = multiLine;
        this.venueView = venueView;
        this.venueBounds = venueBounds;
    }

    @Override
    public boolean onPreDraw() {
        this.parent.getViewTreeObserver().removeOnPreDrawListener(this);
        this.captionView.getHitRect(this.captionBounds);
        if (this.multiLine) {
            this.venueView.getHitRect(this.venueBounds);
        } else {
            this.venueBounds.setEmpty();
        }
        return true;
    }
}
