/*
 * Draws a tray made of a foreground rounded rectangle with a centred label and two narrower
 * coloured bands stepped below it. setBounds centres the tray's intrinsic size in the bounds and
 * places all three rectangles at the same top edge. draw then shifts them by an offset that, while
 * animating is set, cycles with the wall clock and keeps the drawable redrawing itself. Alpha and
 * colour filter go to every paint and to the label.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import info.greensoft.igplus.R;

public final class QuestionStickerTrayDrawable extends Drawable {
    /**
     * Callers set this field. While it is true, draw computes the offset from the clock and
     * invalidates itself after each frame, so the tray keeps redrawing.
     */
    public boolean animating;
    private final int cornerRadius;
    private final RectF firstRect = new RectF();
    private final Paint firstPaint;
    private final int foregroundCornerRadius;
    private final int foregroundHeight;
    private final Paint foregroundPaint;
    private final RectF foregroundRect = new RectF();
    private final Interpolator interpolator = new DecelerateInterpolator(2.0f);
    private final TextDrawable labelDrawable;
    private final int margin;
    private final RectF secondRect = new RectF();
    private final Paint secondPaint;
    private final int trayHeight;

    public QuestionStickerTrayDrawable(Context context) {
        Resources resources = context.getResources();
        this.cornerRadius = resources.getDimensionPixelSize(R.dimen.question_sticker_tray_background_corner_radius);
        this.trayHeight = resources.getDimensionPixelSize(R.dimen.question_sticker_tray_background_height);
        this.margin = resources.getDimensionPixelSize(R.dimen.question_sticker_tray_background_margin);
        this.foregroundCornerRadius = resources.getDimensionPixelSize(R.dimen.question_sticker_tray_foreground_corner_radius);
        this.foregroundHeight = resources.getDimensionPixelSize(R.dimen.question_sticker_tray_foreground_height);
        this.firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.firstPaint.setColor(ColorResolver.getColor(context, R.color.question_sticker_tray_background_first));
        this.secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.secondPaint.setColor(ColorResolver.getColor(context, R.color.question_sticker_tray_background_second));
        this.foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.foregroundPaint.setColor(ColorResolver.getColor(context, R.color.question_sticker_tray_foreground));
        int textPadding = resources.getDimensionPixelSize(R.dimen.question_sticker_tray_text_padding);
        int textSize = resources.getDimensionPixelSize(R.dimen.question_sticker_tray_text_size);
        String label = resources.getString(R.string.question_sticker_tray_label);
        Spannable labelSpannable = new SpannableStringBuilder(label);
        labelSpannable.setSpan(new TrayLabelSpan(), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The label may be as wide as the screen, and its intrinsic width becomes the width of the
        // whole tray.
        this.labelDrawable = new TextDrawable(context, ViewUtils.getScreenWidth(context));
        this.labelDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
        this.labelDrawable.setSpannableText(labelSpannable);
        TextStyles.applyBodyStyle(context, this.labelDrawable, textSize, (float) textPadding, (float) textPadding);
    }

    @Override
    public final void draw(Canvas canvas) {
        float translationY;
        if (this.animating) {
            // 4.2 s loop: slide out, hold, slide back, rest
            long elapsedMillis = System.currentTimeMillis() % 4200;
            if (elapsedMillis < 350) {
                // This is an ease-out slide from 0 to trayHeight. At 175 ms the mapped fraction is
                // 0.5, and with factor 2 the interpolation is 1 - 0.5^4 = 0.9375, so the bands sit
                // 0.9375 of trayHeight down.
                translationY = this.interpolator.getInterpolation(MathUtils.mapRange(elapsedMillis, 0.0f, 350.0f, 0.0f, 1.0f)) * ((float) this.trayHeight);
            } else if (elapsedMillis < 2100) {
                translationY = (float) this.trayHeight;
            } else if (elapsedMillis < 2450) {
                // The same curve runs in reverse, bringing the bands from trayHeight back to 0.
                translationY = (1.0f - this.interpolator.getInterpolation(MathUtils.mapRange(elapsedMillis, 2100.0f, 2450.0f, 0.0f, 1.0f))) * ((float) this.trayHeight);
            } else {
                translationY = 0.0f;
            }
        } else {
            // When not animating, the bands rest fully extended.
            translationY = (float) this.trayHeight;
        }
        canvas.save();
        // With offset t, the translations put the second band at trayHeight + t, the first at
        // trayHeight and the foreground at trayHeight - t. With t = trayHeight the offsets are 2h,
        // h and 0, which fills the intrinsic height. With t = 0 all three sit at h, and the
        // foreground, drawn last and widest, covers the bands.
        canvas.translate(0.0f, ((float) this.trayHeight) + translationY);
        canvas.drawRoundRect(this.secondRect, (float) this.cornerRadius, (float) this.cornerRadius, this.secondPaint);
        canvas.translate(0.0f, -translationY);
        canvas.drawRoundRect(this.firstRect, (float) this.cornerRadius, (float) this.cornerRadius, this.firstPaint);
        canvas.translate(0.0f, -translationY);
        canvas.drawRoundRect(this.foregroundRect, (float) this.foregroundCornerRadius, (float) this.foregroundCornerRadius, this.foregroundPaint);
        // The label shares the foreground's bounds, so it is drawn under the same translation.
        this.labelDrawable.draw(canvas);
        canvas.restore();
        if (this.animating) {
            invalidateSelf();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        // The height is the foreground plus two band steps of trayHeight each, which is the extent
        // reached when the offset equals trayHeight.
        return (this.trayHeight * 2) + this.foregroundHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.labelDrawable.getIntrinsicWidth();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.firstPaint.setAlpha(alpha);
        this.secondPaint.setAlpha(alpha);
        this.foregroundPaint.setAlpha(alpha);
        this.labelDrawable.setAlpha(alpha);
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // Overriding setBounds(int, int, int, int) also covers setBounds(Rect), which delegates to
        // it.
        super.setBounds(left, top, right, bottom);
        // Example: bounds 1000 wide starting at 0, with an intrinsic width of 600, give startX 200
        // and endX 800. The first band is inset by margin on each side and the second by twice the
        // margin, so each band is narrower than the one above it. All three are foregroundHeight
        // tall.
        float centerX = (left + right) / 2.0f;
        float width = (float) getIntrinsicWidth();
        float height = (float) getIntrinsicHeight();
        float startX = centerX - (width / 2.0f);
        float endX = centerX + (width / 2.0f);
        float startY = (((float) (top + bottom)) / 2.0f) - (height / 2.0f);
        this.firstRect.set(((float) this.margin) + startX, startY, endX - ((float) this.margin), startY + ((float) this.foregroundHeight));
        this.secondRect.set(((float) (this.margin * 2)) + startX, startY, endX - ((float) (this.margin * 2)), startY + ((float) this.foregroundHeight));
        this.foregroundRect.set(startX, startY, endX, startY + ((float) this.foregroundHeight));
        // The label's bounds are truncated to int.
        this.labelDrawable.setBounds((int) startX, (int) startY, (int) endX, ((int) startY) + this.foregroundHeight);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.firstPaint.setColorFilter(colorFilter);
        this.secondPaint.setColorFilter(colorFilter);
        this.foregroundPaint.setColorFilter(colorFilter);
        this.labelDrawable.setColorFilter(colorFilter);
    }
}
