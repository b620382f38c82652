/*
 * A view that draws a gallery medium's thumbnail, with a duration label for videos or a dark "view
 * all" overlay. setMedium stores the medium, builds its duration text, drops the old bitmap and
 * asks the handler to load a thumbnail with this view as the callback. onThumbnailLoaded then
 * stores the bitmap and fill mode and redraws. Until both a bitmap and a medium are set, onDraw
 * paints a dark grey box. Pressed state lowers alpha to 0.6 as touch feedback.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dalnera.common.gallery.Medium;

import info.greensoft.igplus.R;

public final class MediaThumbnailView extends View implements MediumThumbnailCallback {
    /**
     * When true, onDraw draws the overlay with the view-all text instead of the video duration
     * label.
     */
    public boolean viewAllMode;
    private Bitmap mBitmap;
    private String mDurationText;
    private boolean mFillView;
    private final Rect mInput;
    private final Paint mInputPaint;
    private Medium mMedium;
    private final Paint mOutputPaint;
    private final int mTimeFontSize;
    private final RectF mOutput;
    private final Paint mTimePaint;
    private final Paint viewAllPaint;
    private final Paint viewAllTextPaint;
    private final int viewAllTextSize;
    private String viewAllText;

    public MediaThumbnailView(Context context) {
        this(context, null);
    }

    public MediaThumbnailView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public MediaThumbnailView(Context context, AttributeSet attr, int defstyle) {
        super(context, attr, defstyle);
        Resources res = this.getResources();
        this.mInputPaint = new Paint();
        this.mInputPaint.setStyle(Paint.Style.FILL);
        this.mInputPaint.setColor(Color.DKGRAY);
        // Scaled thumbnails are filtered when drawn.
        this.mOutputPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTimePaint.setColor(Color.WHITE);
        this.mTimePaint.setTextAlign(Paint.Align.RIGHT);
        // The font size is 11dp in pixels. It also sets the inset
        // of the duration label from the corner.
        this.mTimeFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0f, res.getDisplayMetrics());
        this.mTimePaint.setTextSize((float) this.mTimeFontSize);
        this.viewAllPaint = new Paint();
        this.viewAllPaint.setStyle(Paint.Style.FILL);
        this.viewAllPaint.setColor(Color.BLACK);
        // Alpha 179 out of 255 gives a black overlay at about 70% opacity.
        this.viewAllPaint.setAlpha(179);
        this.viewAllTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.viewAllTextPaint.setColor(Color.WHITE);
        this.viewAllTextPaint.setTextAlign(Paint.Align.CENTER);
        this.viewAllTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, res.getDisplayMetrics());
        this.viewAllTextPaint.setTextSize((float) this.viewAllTextSize);
        this.viewAllTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.viewAllText = getResources().getString(R.string.inline_gallery_view_all);
        this.mOutput = new RectF();
        this.mInput = new Rect();
    }

    @Override
    public final boolean isBoundTo(Medium medium) {
        return CommentPinHelper.areEqual(medium, this.mMedium);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(this.isPressed() ? 0.6f : 1.0f);
    }

    public boolean getViewAllMode() {
        return this.viewAllMode;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mBitmap == null || this.mMedium == null) {
            canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), this.mInputPaint);
            return;
        }
        float scaleY;
        float scaleX;
        float x;
        float y;
        float scaleW;
        float scaleH;
        // In fill mode the bitmap is stretched over the whole canvas, ignoring its aspect ratio.
        if (this.mFillView) {
            this.mOutput.set(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        } else {
            // Scale the bitmap to cover the canvas and center it
            scaleY = Math.max(((float) canvas.getWidth()) / ((float) this.mBitmap.getWidth()), ((float) canvas.getHeight()) / ((float) this.mBitmap.getHeight()));
            // scaleY holds the uniform scale and scaleX the scaled width. For example, a 200x100
            // canvas and a 100x100 bitmap give a scale of max(2, 1) = 2 and a 200x200 image, so x
            // = 0 and y = -50, and 50 pixels overflow above and below.
            scaleX = ((float) this.mBitmap.getWidth()) * scaleY;
            x = (((float) canvas.getWidth()) - scaleX) / 2.0f;
            y = (((float) canvas.getHeight()) - (scaleY * ((float) this.mBitmap.getHeight()))) / 2.0f;
            scaleW = x + scaleX;
            scaleH = y + (scaleY * ((float) this.mBitmap.getHeight()));
            this.mOutput.set(x, y, scaleW, scaleH);
        }
        canvas.save();
        // Rotation turns around the canvas centre inside save and restore, so only the bitmap
        // turns and the overlay and label are drawn upright.
        canvas.rotate((float) this.mMedium.getRotation(), ((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f);
        this.mInput.set(0, 0, this.mBitmap.getWidth(), this.mBitmap.getHeight());
        canvas.drawBitmap(this.mBitmap, this.mInput, this.mOutput, this.mOutputPaint);
        canvas.restore();
        if (this.viewAllMode) {
            canvas.drawRect(this.mOutput, this.viewAllPaint);
            // The baseline sits half the text size below the centre, which roughly centres the
            // text vertically.
            canvas.drawText(this.viewAllText, canvas.getWidth() / 2, (canvas.getHeight() / 2) + (this.viewAllTextSize / 2), this.viewAllTextPaint);
        } else if (this.mMedium.isVideo() && this.mMedium.getDuration() > 0) {
            // With right-aligned paint, the x coordinate marks the label's right edge.
            canvas.drawText(this.mDurationText, (float) (canvas.getWidth() - (this.mTimeFontSize / 2)), (float) (canvas.getHeight() - (this.mTimeFontSize / 2)), this.mTimePaint);
        }
    }

    public void setMedium(Medium medium, GallerySelectionHandler handler) {
        this.mMedium = medium;
        if (this.mMedium.isVideo()) {
            // Duration formatted as m:ss, or h:mm:ss from one hour on
            int totalSeconds = Math.round(medium.getDuration() / 1000.0f);
            int totalMinutes = totalSeconds / 60;
            int hours = totalMinutes / 60;
            StringBuilder builder = new StringBuilder();
            if (hours > 0) {
                builder.append(hours);
                builder.append(":");
            }
            if (hours > 0 && totalMinutes % 60 < 10) {
                builder.append("0");
            }
            builder.append(totalMinutes % 60);
            builder.append(":");
            int seconds = totalSeconds % 60;
            String secondsText = String.valueOf(seconds);
            if (seconds < 10) {
                builder.append("0");
                builder.append(secondsText);
            } else {
                builder.append(secondsText);
            }
            this.mDurationText = builder.toString();
        }
        // Clearing the bitmap first makes onDraw show the grey placeholder until the new thumbnail
        // arrives, not the previous medium's image.
        this.mBitmap = null;
        handler.loadThumbnail(this.mMedium, this);
        invalidate();
    }

    /**
     * This does not call invalidate, so the change shows at the next redraw.
     */
    public void setViewAllMode(boolean viewAllMode) {
        this.viewAllMode = viewAllMode;
    }

    @Override
    public final void onThumbnailFailed(Medium medium) {
    }

    /**
     * The fillView flag chooses between the stretched drawing and the cover-and-centre drawing in
     * onDraw.
     */
    @Override
    public final void onThumbnailLoaded(Medium medium, boolean gallery, boolean fillView, Bitmap bitmap) {
        this.mFillView = fillView;
        this.mBitmap = bitmap;
        invalidate();
    }
}
