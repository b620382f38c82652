/*
 * Draws a rounded pill holding a location pin and an uppercased venue name, with text and pin
 * filled by a horizontal gradient from a StickerGradientStyle. updateText fits the text into
 * maxWidth and sets the intrinsic size. onBoundsChange builds the gradient across that width
 * around the bounds' centre, and draw paints the background, then the text, then a tinted copy of
 * the pin. The gradient is only rebuilt when bounds change, so after setVenue it keeps the old
 * width until the bounds are set again.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.dalnera.model.venue.Venue;

import java.util.Locale;

import info.greensoft.igplus.R;

public final class LocationSticker extends Drawable {
    private final int maxWidth;
    private final Resources resources;

    private final int iconLeftOffset;

    private final StickerGradientStyle style;

    private final PorterDuffXfermode xfermode;

    private final int stickerHeight;
    private final int halfHeight;

    /**
     * Scratch canvas over tintedIcon, reused on every draw to recolor the pin without allocating.
     */
    private final Canvas iconCanvas;
    private final Bitmap tintedIcon;

    private final int cornerRadius;

    private final Paint textPaint;
    private final Rect textBounds = new Rect();
    private final float textSize;

    private int drawableWidth = -1;
    private int drawableHeight = -1;

    public Venue venue;

    private String text;

    private final Bitmap locationIcon;

    private final Locale locale;

    private LinearGradient gradient;

    private String ellipsizedText;

    private int textAscent;
    private final RectF bgRect = new RectF();

    public LocationSticker(Resources resources,
                         int maxWidth,
                         int textSize,
                         int textShift,
                         StickerGradientStyle style)
    {
        super();

        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.resources = resources;
        this.style = style;
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(TypefaceProvider.getTypeface(resources));

        locationIcon = BitmapFactory.decodeResource(resources, R.drawable.location_filled, null);
        tintedIcon = Bitmap.createBitmap(locationIcon.getWidth(), locationIcon.getHeight(), Bitmap.Config.ARGB_8888);
        iconCanvas = new Canvas(tintedIcon);

        // initial default
        text = resources.getString(R.string.add_location_sticker);

        locale = resources.getConfiguration().locale;
        this.maxWidth = maxWidth;

        // textShift is the padding unit: the height is text height plus twice this value, and half
        // of it is the left inset.
        stickerHeight = textShift;
        halfHeight = stickerHeight/2;

        iconLeftOffset = halfHeight - resources.getDimensionPixelSize(R.dimen.universal_location_sticker_icon_offset);

        cornerRadius = resources.getDimensionPixelSize(R.dimen.contextual_sticker_corner_radius);

        updateText();
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
        text = venue.name.toUpperCase(locale);
        updateText();
        invalidateSelf();
    }

    private void updateText() {
        // Width reserved beside the text: left inset, one stickerHeight, pin width and icon
        // offset. E.g. stickerHeight 20, a 24px pin and an offset of 6 give 10 + 20 + 24 + 6 = 60.
        final int alreadyTakenWidth = halfHeight + stickerHeight + locationIcon.getWidth() + iconLeftOffset;
        ellipsizedText = text;
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(ellipsizedText, 0, ellipsizedText.length(), textBounds);
        if (textBounds.width() + alreadyTakenWidth > maxWidth) {
            // try to squeeze string to fit
            float curSize;
            boolean changed = false;
            // Shrinks in steps of 10% of the base size, from 90% down to about half. With textSize
            // 40 it tries 36, 32, 28, 24 and 20, and stops at the first that fits.
            for (curSize = textSize * 0.9f; curSize >= textSize * .5f; curSize -= textSize * .1f) {
                textPaint.setTextSize(curSize);
                textPaint.getTextBounds(ellipsizedText, 0, ellipsizedText.length(), textBounds);
                if (textBounds.width() + alreadyTakenWidth <= maxWidth) {
                    changed = true;
                    break;
                }
            }

            // If no size fits, the text is cut with an end ellipsis at the smallest size tried,
            // which is still set on textPaint, and then measured again.
            if (!changed) {
                TextPaint newPaint = new TextPaint(textPaint);
                newPaint.density = resources.getDisplayMetrics().density;
                CharSequence ellipsizedText = TextUtils.ellipsize(text, newPaint,
                        maxWidth - alreadyTakenWidth, TextUtils.TruncateAt.END);
                this.ellipsizedText = ellipsizedText.toString();
                textPaint.getTextBounds(this.ellipsizedText, 0, this.ellipsizedText.length(), textBounds);

            }
        }
        // Never exceeds maxWidth; draw uses this width for the background pill and onBoundsChange
        // for the gradient span.
        drawableWidth = Math.min(maxWidth, textBounds.width() + alreadyTakenWidth);

        // The smaller of the glyphs' own ascent and the font's ascent; draw puts the baseline half
        // of this below the centre line to centre the visible text.
        textAscent = Math.min(Math.abs(textBounds.top),
                (int) Math.abs(textPaint.getFontMetrics().ascent));

        drawableHeight = textBounds.height() + stickerHeight * 2;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawableWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawableHeight;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The gradient spans the intrinsic width centred on the bounds, in canvas coordinates, so
        // text and pin share one continuous ramp. REPEAT tiles it beyond those ends.
        gradient = new LinearGradient(getBounds().centerX() - drawableWidth/2, 0,
                getBounds().centerX() + drawableWidth/2, 0,
                style.getColors(),
                null,
                Shader.TileMode.REPEAT);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public void draw(Canvas canvas) {

        // One paint draws the background, the text and the tint, so its color, shader and xfermode
        // are set and cleared in this order within each draw.
        textPaint.setColor(style.resolveColor(resources));

        bgRect.set(getBounds().centerX(), getBounds().centerY(), getBounds().centerX(), getBounds().centerY());
        bgRect.inset(-drawableWidth/2, -drawableHeight/2);

        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, textPaint);

        textPaint.setColor(Color.WHITE);
        // The shader overrides the white color for the text fill.
        textPaint.setShader(gradient);
        canvas.drawText(ellipsizedText,
                getBounds().left + locationIcon.getWidth() + halfHeight + iconLeftOffset,
                getBounds().centerY() + textAscent/ 2, textPaint);

        // The pin is redrawn into a cleared bitmap each time so the previous tint does not build
        // up.
        tintedIcon.eraseColor(Color.TRANSPARENT);
        iconCanvas.drawBitmap(locationIcon, 0, 0, null);

        textPaint.setXfermode(xfermode);

        iconCanvas.save();

        final float startX = bgRect.left + halfHeight;
        iconCanvas.translate(-startX, 0);
        // SRC_ATOP paints the gradient only where the pin has pixels. Translating by -startX lines
        // the bitmap's left edge up with its position on the main canvas, so the pin takes the
        // gradient colors found at that spot.
        iconCanvas.drawPaint(textPaint);

        iconCanvas	.restore();

        textPaint.setXfermode(null);

        canvas.drawBitmap(tintedIcon, startX, getBounds().centerY() - locationIcon.getHeight() / 2, null);

        // Clearing the shader keeps the next draw's background a solid color.
        textPaint.setShader(null);
    }
}
