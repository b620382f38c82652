/*
 * Draws an indeterminate progress sweep by moving a fixed-width copy of the track drawable across
 * its own bounds as the drawable level changes. Each level change invalidates, and each draw
 * repositions and clips the track, so the piece appears to slide in from the left edge and out
 * past the right edge. Alpha and colour filter pass straight to the track.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// An upload progress bar's indeterminate part: a piece of its track of the given width that slides across as the level runs.
public final class IndeterminateTrackDrawable extends Drawable {
    private final Drawable track;
    private final int foregroundWidth;

    public IndeterminateTrackDrawable(Drawable track, int foregroundWidth) {
        this.track = track;
        this.foregroundWidth = foregroundWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int travel = bounds.width() + this.foregroundWidth;
        // Drawable levels run 0 to 10000; the long cast keeps travel times level from overflowing
        // int. With width 200 and foreground 50, travel is 250: level 0 puts left at -50 (fully
        // hidden), level 5000 at 75 (piece spans 75 to 125), level 10000 at 200 (just past the
        // right edge).
        int left = bounds.left - this.foregroundWidth + (int) ((long) travel * getLevel() / 10000L);
        this.track.setBounds(left, bounds.top, left + this.foregroundWidth, bounds.bottom);
        canvas.save();
        // Clipping to the bounds hides the part of the piece that hangs outside them at either end
        // of its travel.
        canvas.clipRect(bounds);
        this.track.draw(canvas);
        canvas.restore();
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning true after invalidating makes the next draw recompute the piece's position
        // from the new level.
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.track.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.track.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
