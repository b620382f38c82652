/*
 * Keeps a StaticLayout of the current text rebuilt from its settings: each setter that can change
 * line breaks or width stores its value and calls refreshLayout, while colour, alpha and colour
 * filter only change the paint and invalidate. The intrinsic size is the layout's size plus
 * padding on both sides. draw shifts the canvas to the padded top-left corner, or centres the
 * layout horizontally in the bounds when centred, and then draws the layout. Subclasses such as
 * TextItem change maxWidth and run refreshLayout again.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

// A drawable that lays out and draws text, wrapped to a maximum width.
public class TextDrawable extends Drawable {
    /**
     * One anti-aliased paint serves both measuring and drawing; the constructor sets its density
     * from the display so sizes scale with the screen.
     */
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final Context context;
    public Layout layout;
    /**
     * setText stores a copy of text in spannable, but setSpannedText replaces that copy with the
     * caller's own object.
     */
    public Spannable text = new SpannableStringBuilder();
    public Spannable spannable = new SpannableStringBuilder();
    protected int maxWidth;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private boolean centered;
    private boolean singleLine;
    private int maxLines = Integer.MAX_VALUE;
    private CharSequence ellipsis;
    private float paddingX;
    private float paddingY;

    public TextDrawable(Context context, int maxWidth) {
        this.context = context;
        // Kept at least 1 so that the width derived in refreshLayout can never reach zero or go
        // negative.
        this.maxWidth = Math.max(1, maxWidth);
        this.textPaint.density = context.getResources().getDisplayMetrics().density;
        // Building the layout here means layout is never null after construction, which
        // getIntrinsicWidth, getIntrinsicHeight and draw rely on.
        refreshLayout();
    }

    public void refreshLayout() {
        CharSequence shown = this.text;
        // Padding comes off both sides: a maxWidth of 300 with paddingX 10 leaves 280, and the
        // result never drops below 1.
        int width = Math.max(1, this.maxWidth - Math.round(this.paddingX * 2.0f));
        if (this.singleLine || this.maxLines == 1) {
            // Single-line text is cut to the width with an ellipsis before layout, so the
            // StaticLayout receives text that already fits.
            shown = TextUtils.ellipsize(shown, this.textPaint, width, TextUtils.TruncateAt.END);
        }
        // The layout is only as wide as the text needs, up to the available width: text measuring
        // 120 in 280 gives a 120-wide layout, so the intrinsic width stays close to the text.
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(shown, this.textPaint));
        int layoutWidth = Math.max(1, Math.min(width, textWidth));
        // Centring overrides the chosen alignment, singleLine forces a single line, and an end
        // ellipsis is requested when setEllipsize supplied one or the text is single-line.
        this.layout = StaticLayout.Builder.obtain(shown, 0, shown.length(), this.textPaint, layoutWidth)
                .setAlignment(this.centered ? Layout.Alignment.ALIGN_CENTER : this.alignment)
                .setMaxLines(this.singleLine ? 1 : this.maxLines)
                .setEllipsize(this.ellipsis != null || this.singleLine ? TextUtils.TruncateAt.END : null)
                .setIncludePad(false)
                .build();
        invalidateSelf();
    }

    public boolean isEmpty() {
        return this.text.length() == 0;
    }

    public void setText(CharSequence text) {
        // Null becomes empty text and a plain CharSequence is wrapped, so text is always a
        // Spannable; a Spannable argument is kept as the same object, not copied.
        this.text = text instanceof Spannable ? (Spannable) text : new SpannableStringBuilder(text == null ? "" : text);
        this.spannable = new SpannableStringBuilder(this.text);
        refreshLayout();
    }

    public void setSpannedText(Spannable text) {
        setText(text);
        // This must follow setText, because setText overwrites spannable with its own copy.
        this.spannable = text;
    }

    public void setSpannableText(Spannable text) {
        setSpannedText(text);
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);
        invalidateSelf();
    }

    public void setTextSize(float size) {
        this.textPaint.setTextSize(size);
        refreshLayout();
    }

    public void setTypeface(Typeface typeface) {
        this.textPaint.setTypeface(typeface);
        refreshLayout();
    }

    public void setTypefaceStyle(Typeface typeface, int style) {
        this.textPaint.setTypeface(Typeface.create(typeface, style));
        refreshLayout();
    }

    public void setTypefaceWithStyle(Typeface typeface, int style) {
        setTypefaceStyle(typeface, style);
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        refreshLayout();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        refreshLayout();
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        refreshLayout();
    }

    /**
     * A maxLines of 1 also goes through the pre-ellipsizing branch in refreshLayout.
     */
    public void setEllipsize(int maxLines, CharSequence ellipsis) {
        this.maxLines = maxLines;
        this.ellipsis = ellipsis;
        refreshLayout();
    }

    public void setPadding(float paddingX, float paddingY) {
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        refreshLayout();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.layout.getWidth() + Math.round(this.paddingX * 2.0f);
    }

    @Override
    public int getIntrinsicHeight() {
        return this.layout.getHeight() + Math.round(this.paddingY * 2.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        // The save count is restored after drawing so the translation does not leak into whatever
        // draws on this canvas next.
        int save = canvas.save();
        // Centring example: bounds 400 wide at left 0, a 120-wide layout and paddingX 10 give an
        // intrinsic width of 140, so left = 0 + 10 + 130 = 140.
        float left = getBounds().left + this.paddingX + (getBounds().width() - getIntrinsicWidth()) / 2.0f;
        canvas.translate(this.centered ? left : getBounds().left + this.paddingX, getBounds().top + this.paddingY);
        this.layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        this.textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint's alpha is.
        return PixelFormat.TRANSLUCENT;
    }
}
