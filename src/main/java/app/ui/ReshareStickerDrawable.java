/*
 * Draws a fixed-size sticker in two stacked bands: a top band in the given colour holding the
 * question text, and a white band below holding the response text. The constructor computes every
 * size: the text width is the given width minus horizontal padding, and each band's height is its
 * text height plus vertical padding. Each band is rounded only on its outer corners, by drawing a
 * rounded rectangle and then a plain rectangle over the inner corners. draw places everything at
 * the bounds' top-left and ignores the bounds' size.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;

import info.greensoft.igplus.R;

public final class ReshareStickerDrawable extends Drawable {
    public final Paint backgroundPaint;
    private final int cornerRadius;
    private final Paint foregroundPaint;
    private final RectF questionCornerRect;
    private final int questionPadding;
    private final RectF questionRect;
    private final TextDrawable questionText;
    public final TextDrawable responseText;
    private final RectF responseCornerRect;
    private final int responsePadding;
    private final RectF responseRect;
    private final int totalHeight;
    private final int width;

    public ReshareStickerDrawable(Context context, int backgroundColor, String question, String response, int width) {
        Resources resources = context.getResources();
        // This is the colour actually painted. backgroundColor itself is still checked below to
        // choose the gradient.
        int fillColor = backgroundColor;
        // white and black backgrounds are replaced by grey
        if (backgroundColor == Color.WHITE || backgroundColor == Color.BLACK) {
            fillColor = ColorResolver.getColor(context, R.color.question_response_reshare_sticker_grey_background);
        }
        this.width = width;
        this.questionPadding = resources.getDimensionPixelSize(R.dimen.question_answer_reshare_sticker_question_vertical_padding);
        this.responsePadding = resources.getDimensionPixelSize(R.dimen.question_answer_reshare_sticker_response_vertical_padding);
        this.cornerRadius = resources.getDimensionPixelSize(R.dimen.question_answer_reshare_sticker_background_corner_radius);
        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.question_answer_reshare_sticker_text_x_padding);
        // The question text takes the contrast colour of the fill. If that colour is white, the
        // response, drawn on the white band, uses the fill colour instead so it stays visible.
        // Otherwise both texts share the contrast colour.
        int questionColor = ColorAlphaHelper.getContrastColor(fillColor);
        int responseColor = questionColor == Color.WHITE ? fillColor : questionColor;
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(fillColor);
        this.foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.foregroundPaint.setStyle(Paint.Style.FILL);
        this.foregroundPaint.setColor(Color.WHITE);
        // Example: a width of 600 with 40 px horizontal padding gives 520 px of text width for
        // both texts.
        int textWidth = width - horizontalPadding * 2;
        this.questionText = new TextDrawable(context, textWidth);
        this.questionText.setTextSize(resources.getDimensionPixelSize(R.dimen.question_answer_reshare_sticker_question_text_size));
        this.questionText.setText(question);
        this.questionText.setTextColor(questionColor);
        this.questionText.setAlignment(Layout.Alignment.ALIGN_CENTER);
        TextStyler.applyStyle(this.questionText);
        this.responseText = new TextDrawable(context, textWidth);
        this.responseText.setTextSize(resources.getDimensionPixelSize(R.dimen.question_answer_reshare_sticker_response_text_size));
        this.responseText.setText(response);
        this.responseText.setTextColor(responseColor);
        this.responseText.setAlignment(Layout.Alignment.ALIGN_CENTER);
        TextStyler.applyStyle(this.responseText);
        // For white input the question band and the response text use the gradient instead of the
        // grey fill; the span covers the whole text.
        if (backgroundColor == Color.WHITE) {
            int[] gradientColors = QuestionModel.gradientColors;
            // The shader runs across the full width, from x 0 to width, and clamps outside that
            // range. The gradient replaces the fill colour in the painted band.
            this.backgroundPaint.setShader(new LinearGradient(0.0f, 0.0f, (float) width, 0.0f, gradientColors, null, Shader.TileMode.CLAMP));
            Spannable message = this.responseText.spannable;
            message.setSpan(new ForegroundColorSpanHolder(gradientColors, null), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Each band's height is its text height with padding above and below; for example, 20 px
        // of padding around 50 px of text gives 90.
        int questionHeight = this.questionPadding + this.questionText.getIntrinsicHeight() + this.questionPadding;
        int responseHeight = this.responsePadding + this.responseText.getIntrinsicHeight() + this.responsePadding;
        this.totalHeight = questionHeight + responseHeight;
        this.questionRect = new RectF(0.0f, 0.0f, (float) width, (float) questionHeight);
        // This rectangle covers the question band from cornerRadius downward. It squares the
        // bottom corners so the band meets the response band flat, while the top corners stay
        // rounded.
        this.questionCornerRect = new RectF(0.0f, (float) this.cornerRadius, (float) width, (float) questionHeight);
        this.responseRect = new RectF(0.0f, 0.0f, (float) width, (float) responseHeight);
        // This rectangle covers the response band down to cornerRadius above its bottom. It
        // squares the top corners and leaves the bottom ones rounded.
        this.responseCornerRect = new RectF(0.0f, 0.0f, (float) width, (float) (responseHeight - this.cornerRadius));
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate((float) bounds.left, (float) bounds.top);
        canvas.drawRoundRect(this.questionRect, (float) this.cornerRadius, (float) this.cornerRadius, this.backgroundPaint);
        canvas.drawRect(this.questionCornerRect, this.backgroundPaint);
        canvas.save();
        // The text is centred horizontally using integer division, so an odd leftover pixel goes
        // to the right.
        canvas.translate((float) ((this.width - this.questionText.getIntrinsicWidth()) / 2), (float) this.questionPadding);
        this.questionText.draw(canvas);
        canvas.restore();
        // The offset moves down by exactly questionHeight, so the response band starts where the
        // question band ends.
        canvas.translate(0.0f, (float) ((this.questionPadding * 2) + this.questionText.getIntrinsicHeight()));
        canvas.drawRoundRect(this.responseRect, (float) this.cornerRadius, (float) this.cornerRadius, this.foregroundPaint);
        canvas.drawRect(this.responseCornerRect, this.foregroundPaint);
        canvas.save();
        canvas.translate((float) ((this.width - this.responseText.getIntrinsicWidth()) / 2), (float) this.responsePadding);
        this.responseText.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.totalHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // Redraws so the drawing follows the new bounds origin.
        invalidateSelf();
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha reaches both paints and both text drawables, the texts through mutate(), and
        // setColorFilter below does the same.
        this.foregroundPaint.setAlpha(alpha);
        this.backgroundPaint.setAlpha(alpha);
        this.questionText.mutate().setAlpha(alpha);
        this.responseText.mutate().setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.foregroundPaint.setColorFilter(colorFilter);
        this.backgroundPaint.setColorFilter(colorFilter);
        this.questionText.mutate().setColorFilter(colorFilter);
        this.responseText.mutate().setColorFilter(colorFilter);
    }
}
