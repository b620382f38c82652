/*
 * Draws the slider sticker's tray icon in code: a rounded card, a thin track across its middle and
 * a handle dot. While animating is true, each draw places the handle from the wall-clock time and
 * calls invalidateSelf, so frames keep being requested. When it is false, the handle rests at
 * mid-track and no redraw is requested. The intrinsic size is 80 by 40 dp, while drawing follows
 * the actual bounds.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

// The slider sticker in the tray: a white card with a track whose handle slides back and forth while animating.
public final class SliderStickerDrawable extends Drawable {
    private static final long LOOP_MS = 2000;
    public boolean animating;
    private final int width;
    private final int height;
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SliderStickerDrawable(Context context) {
        this.width = Math.round(ViewUtils.dpToPx(context, 80));
        this.height = Math.round(ViewUtils.dpToPx(context, 40));
        this.cardPaint.setColor(0xFFFFFFFF);
        this.trackPaint.setColor(0xFFDBDBDB);
        this.handlePaint.setColor(0xFFE1306C);
    }

    @Override
    public void draw(Canvas canvas) {
        this.rect.set(getBounds());
        // The corner radius is a quarter of the height, so a card 40 high gets 10.
        float radius = this.rect.height() / 4;
        canvas.drawRoundRect(this.rect, radius, radius, this.cardPaint);
        // The track is inset by an eighth of the width on each side: on a card 80 wide it runs
        // from 10 to 70.
        float left = this.rect.left + this.rect.width() / 8;
        float right = this.rect.right - this.rect.width() / 8;
        float y = this.rect.centerY();
        // The track is 4 px thick, centred on the card's middle.
        canvas.drawRect(left, y - 2, right, y + 2, this.trackPaint);
        // The handle goes out and back once a loop; at rest it sits at the middle.
        float position = 0.5f;
        if (this.animating) {
            // A triangle wave over each 2-second loop: 500 ms gives phase 0.25 and position 0.5,
            // and 1000 ms gives phase 0.5 and position 1, the right end.
            float phase = (System.currentTimeMillis() % LOOP_MS) / (float) LOOP_MS;
            position = phase < 0.5f ? phase * 2 : 2 - phase * 2;
            // Invalidating from draw keeps frames coming for as long as animating stays true.
            invalidateSelf();
        }
        // The handle radius is a fifth of the height, so 8 on a card 40 high.
        canvas.drawCircle(left + (right - left) * position, y, this.rect.height() / 5, this.handlePaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public void setAlpha(int alpha) {
        // One alpha is applied to all three paints, so the card, track and handle fade together.
        this.cardPaint.setAlpha(alpha);
        this.trackPaint.setAlpha(alpha);
        this.handlePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.cardPaint.setColorFilter(colorFilter);
        this.trackPaint.setColorFilter(colorFilter);
        this.handlePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
