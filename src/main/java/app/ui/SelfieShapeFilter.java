/*
 * Gives one selfie frame shape three roles: a view outline for the camera preview, a cutter for
 * preview frames, and a drawable that strokes the shape. Each role picks an oval for round sizes
 * and a rounded rectangle with the same corner radius otherwise. Frames pass through onFrame, are
 * cut by apply, and go on to the listener set here.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * One frame shape of the selfie sticker: it clips the camera preview to the shape, cuts each preview frame to it (the
 * frames it passes to its listener) and, as a drawable, draws the shape's outline in the frame carousel.
 */
public final class SelfieShapeFilter extends Drawable implements SelfieFrameListener {
    public final SelfieSize size;
    private final float cornerRadius;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SelfieFrameListener listener;
    public final ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // The outline takes the size of whatever view asks for it, not the drawable's bounds.
            if (SelfieShapeFilter.this.size.round) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            } else {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SelfieShapeFilter.this.cornerRadius);
            }
        }
    };

    public SelfieShapeFilter(SelfieSize size, float cornerRadius, float strokeWidth) {
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(strokeWidth);
        this.outlinePaint.setColor(Color.WHITE);
    }

    public void setListener(SelfieFrameListener listener) {
        this.listener = listener;
    }

    // The frame cut to this shape: outside it, transparent.
    public Bitmap apply(Bitmap frame) {
        // Each call makes a new ARGB bitmap of the frame's size and leaves the frame itself
        // untouched.
        Bitmap shaped = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shaped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF bounds = new RectF(0, 0, frame.getWidth(), frame.getHeight());
        if (this.size.round) {
            // The shape is drawn opaque first, which serves as the mask.
            canvas.drawOval(bounds, paint);
        } else {
            canvas.drawRoundRect(bounds, this.cornerRadius, this.cornerRadius, paint);
        }
        // With SRC_IN, the frame's pixels are kept only where the mask has alpha, so everything
        // outside the shape stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(frame, 0, 0, paint);
        return shaped;
    }

    @Override
    public void onFrame(Bitmap frame) {
        // With no listener set, frames are not cut at all.
        if (this.listener != null) {
            this.listener.onFrame(apply(frame));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF rect = new RectF(bounds);
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // bounds. For example, a 4 px stroke in 100 px bounds has its path at 2..98 and its paint
        // covering 0..100.
        rect.inset(this.outlinePaint.getStrokeWidth() / 2, this.outlinePaint.getStrokeWidth() / 2);
        if (this.size.round) {
            canvas.drawOval(rect, this.outlinePaint);
        } else {
            canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, this.outlinePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter affect only the drawn outline, not the frames that apply cuts.
        this.outlinePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.outlinePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
