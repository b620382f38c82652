/*
 * Draws a fixed-size rounded card with a centred bold title, a subtitle near the bottom and an
 * avatar above the subtitle. The constructor measures both strings and submits two image requests
 * tagged "avatar" and "media". Each loaded bitmap is handed, with its tag, to a
 * BitmapUpdateRunnable scheduled on an executor. draw paints nothing until both public bitmap
 * fields are non-null. All four paints are kept in one list so that alpha and color filter reach
 * every layer.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import info.greensoft.igplus.R;

public final class MentionSticker extends Drawable implements ObservableLoadable {
    public Bitmap avatarBitmap;
    private final int avatarSize;

    public final Runnable invalidateTask;

    private final int subtitleBottomMargin;

    private final int gap;

    public final int width;
    public final int height;

    /**
     * setAlpha and setColorFilter loop over this list, so a paint left out of it would not follow
     * them.
     */
    private final List<Paint> paints = new ArrayList<>();

    public Bitmap mediaBitmap;

    private final Paint avatarPaint;

    private final Paint subtitlePaint, titlePaint;

    private final Rect titleBounds = new Rect();
    private final Rect subtitleBounds = new Rect();

    private final Path clipPath;
    public final Paint fillPaint;
    private final Paint shadowPaint;
    public String thumbUrl;
    public String linkUrl;
    private final String title;
    private final String subtitle;
    private final RectF avatarRect = new RectF();

    public MentionSticker(Context context,
                          String thumbUrl,
                          String linkUrl,
                          String title,
                          String subtitle,
                          String mediaUrl,
                          String avatarUrl,
                          int width,
                          int height)
    {
        super();

        this.width = width;
        this.height = height;

        this.thumbUrl = thumbUrl;
        this.linkUrl = linkUrl;
        this.title = title;
        this.subtitle = subtitle;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paints.add(fillPaint);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paints.add(shadowPaint);
        shadowPaint.setColor(ColorResources.getColor(context, R.color.black_35_transparent));

        invalidateTask = new InvalidateRunnable(this);
        float cornerRadiusPx = ViewUtils.dpToPx(context, 12);

        RectF rect = new RectF(0, 0, width, height);
        clipPath = new Path();
        // Eight radii, an x and y pair for each corner, all 12dp. The path is built once from the
        // constructor's width and height, not from the bounds.
        clipPath.addRoundRect(rect, new float[]{cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx}, Path.Direction.CW);

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paints.add(titlePaint);
        titlePaint.setTextSize(ViewUtils.dpToPx(context, 20));
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(Color.WHITE);
        // The title and subtitle are measured once here, so neither may be null. The centring in
        // draw relies on these bounds.
        titlePaint.getTextBounds(this.title, 0, this.title.length(), titleBounds);

        subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paints.add(subtitlePaint);
        subtitlePaint.setTextSize(ViewUtils.dpToPx(context, 14));
        subtitlePaint.setColor(Color.WHITE);
        subtitlePaint.getTextBounds(this.subtitle, 0, this.subtitle.length(), subtitleBounds);
        subtitleBottomMargin = Math.round(ViewUtils.dpToPx(context, 22));
        gap = Math.round(ViewUtils.dpToPx(context, 10));

        avatarPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paints.add(avatarPaint);

        // avatarRect is the fixed 43dp square that the avatar bitmap is scaled into, whatever the
        // bitmap's size.
        avatarSize = Math.round(ViewUtils.dpToPx(context, 43));
        avatarRect.set(0, 0, avatarSize, avatarSize);

        ImageRequest thumbRequest = new ImageRequest(avatarUrl);
        thumbRequest.tag = "avatar";
        thumbRequest.setListener(this).submit();

        ImageRequest mediaRequest = new ImageRequest(mediaUrl);
        mediaRequest.tag = "media";
        mediaRequest.setListener(this).submit();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        for (Paint paint : paints) {
            paint.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        for (Paint paint : paints) {
            paint.setColorFilter(cf);
        }
        invalidateSelf();
    }

    @Override
    public void onRequestStart(ImageRequest result) {
    }

    @Override
    public void onBitmapLoaded(ImageRequest result, final Bitmap bitmap) {
        final String key = result.tag;
        // The tag set in the constructor travels with the bitmap so the two results can be told
        // apart.
        TaskScheduler.schedule(ExecutorHolder.getExecutor(), new BitmapUpdateRunnable(this, key,  bitmap), -787889215);
    }

    @Override
    public void onRequestError(ImageRequest result, int error) {
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws nothing until both bitmaps are set; since onRequestError does nothing, a failed
        // request leaves the card blank.
        if (mediaBitmap == null || avatarBitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        {
            canvas.save();

            // Fills the card shape with fillPaint, then lays the shadow color over the same shape.
            canvas.drawPath(clipPath, fillPaint);
            canvas.drawPath(clipPath, shadowPaint);

            // Centres the title horizontally and puts its baseline half the text height below the
            // middle. E.g. bounds 300x500 and a 120x20 title give an origin of (90, 260).
            canvas.translate(bounds.width() / 2f - (titleBounds.width() / 2f),
                             (bounds.height() / 2f) + (titleBounds.height()/2f));
            canvas.drawText(title, 0, 0, titlePaint);

            canvas.restore();
            canvas.save();

            // The subtitle baseline sits subtitleBottomMargin (22dp) above the bottom edge.
            canvas.translate(bounds.width() / 2f - (subtitleBounds.width() / 2f),
                             bounds.height() - subtitleBottomMargin);
            canvas.drawText(subtitle, 0, 0, subtitlePaint);
            canvas.restore();

            // Distance from the bottom edge to the avatar's bottom: the subtitle margin, the
            // subtitle height and the 10dp gap. With 22, 14 and 10 px, the avatar ends 46px above
            // the bottom.
            int y =  subtitleBottomMargin + subtitleBounds.height() + gap;

            canvas.translate(bounds.width() / 2f - (avatarSize / 2f),
                             bounds.height() - avatarSize - y);
            canvas.drawBitmap(avatarBitmap, null, avatarRect, avatarPaint);
        }
        canvas.restore();
    }
}
