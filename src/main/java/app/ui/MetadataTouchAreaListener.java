/*
 * Measures the header's name and subtitle once, just before the first draw after registration,
 * into rects shared with the caller.
 */
package app.ui;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

// Once a post header is laid out, records where its name and (with a location) its subtitle sit, for the header's enlarged tap areas.
public final class MetadataTouchAreaListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewGroup parent;
    public final TextView nameView;
    public final Rect nameRect;
    public final boolean hasSubtitleArea;
    public final TextView subtitleView;
    public final Rect subtitleRect;

    public MetadataTouchAreaListener(ViewGroup parent, TextView nameView, Rect nameRect, boolean hasSubtitleArea, TextView subtitleView, Rect subtitleRect) {
        this.parent = parent;
        this.nameView = nameView;
        this.nameRect = nameRect;
        this.hasSubtitleArea = hasSubtitleArea;
        this.subtitleView = subtitleView;
        this.subtitleRect = subtitleRect;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps the measuring to a single pass per registration.
        this.parent.getViewTreeObserver().removeOnPreDrawListener(this);
        // getHitRect gives the view's bounds in the parent's coordinates, after layout.
        this.nameView.getHitRect(this.nameRect);
        if (this.hasSubtitleArea) {
            this.subtitleView.getHitRect(this.subtitleRect);
        } else {
            // An empty rect contains no point, so without a subtitle area no tap is routed to it.
            this.subtitleRect.setEmpty();
        }
        // True lets this frame draw.
        return true;
    }
}
