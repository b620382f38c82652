/*
 * Draws a rounded background with a white music icon on the left and two text lines, a title above
 * a subtitle. The constructor fits each string to maxWidth with fitText, each on its own paint
 * because fitText changes the paint's text size. It then fixes the intrinsic size from the wider
 * line. draw centres the background on the bounds and places the text and icon relative to it,
 * using only the fitted strings and their measured bounds.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class MusicSticker extends Drawable {
    private final int maxWidth;
    private final Resources resources;

    private final int iconMargin;
    private final int textStart;

    private final int backgroundColor;

    private final int spacing;
    private final int smallSpacing;

    private final Bitmap musicIcon;

    private final int cornerRadius;

    private final Paint textPaint;
    private final Paint measurePaint;
    private final Paint iconPaint;

    private final Rect titleBounds = new Rect();
    private final Rect subtitleBounds = new Rect();

    private final float textSize;

    private String fittedTitle;
    private String fittedSubtitle;

    private int totalHeight;
    private int totalWidth;
    private int titleAscent;
    private int subtitleDescent;
    private final RectF backgroundRect = new RectF();
    private String title;
    private String subtitle;

    public MusicSticker(Resources resources,
                         int maxWidth,
                         String title,
                         String subtitle)
    {
        super();

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.resources = resources;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textSize = ViewUtils.dpToPxWithMetrics(resources.getDisplayMetrics(), 45);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(TypefaceProvider.getTypeface(resources));
        // Copies of textPaint. measurePaint later carries the subtitle's own fitted size, and
        // iconPaint adds the white SRC_IN filter that tints the icon.
        measurePaint = new Paint(textPaint);
        iconPaint = new Paint(textPaint);
        iconPaint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        musicIcon = BitmapFactory.decodeResource(resources, R.drawable.music_icon, null);

        this.title = title;
        this.subtitle = subtitle;

        this.maxWidth = maxWidth;
        spacing = (int) ViewUtils.dpToPxWithMetrics(resources.getDisplayMetrics(), 8);
        smallSpacing = (int) ViewUtils.dpToPxWithMetrics(resources.getDisplayMetrics(), 4);
        iconMargin = (int) ViewUtils.dpToPxWithMetrics(resources.getDisplayMetrics(), 10);
        // Text starts 4dp inside the icon margin; at density 2, iconMargin is 20 and textStart is
        // 12.
        textStart = (int) (iconMargin - (ViewUtils.dpToPxWithMetrics(resources.getDisplayMetrics(), 4)));
        cornerRadius = (int) ViewUtils.dpToPxWithMetrics(resources.getDisplayMetrics(), 7);
        backgroundColor = resources.getColor(R.color.sticker_subtle_light_background);

        fittedTitle = fitText(this.title, textPaint, titleBounds);
        fittedSubtitle = fitText(this.subtitle, measurePaint, subtitleBounds);

        titleAscent = Math.min(Math.abs(titleBounds.top),
                (int) Math.abs(textPaint.getFontMetrics().ascent));

        subtitleDescent = Math.min(Math.abs(subtitleBounds.bottom),
                (int) Math.abs(measurePaint.getFontMetrics().descent));

        // Width is the space reserved beside the text plus the wider of the two fitted lines.
        totalWidth = textStart + iconMargin + musicIcon.getWidth() + smallSpacing + Math.max(titleBounds.width(), subtitleBounds.width());
        // totalHeight starts at 0, so this sets it to both line heights plus three spacings: 40 +
        // 30 + 3 * 16 = 118.
        totalHeight += titleBounds.height() + subtitleBounds.height() + spacing * 3;
    }

    private String fitText(String text, Paint textPaint, Rect textBounds) {
        String result = text;
        // The same reserved width that the constructor adds to the text width for the total.
        final int alreadyTakenWidth = textStart + iconMargin + musicIcon.getWidth() + smallSpacing;

        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        boolean changed = false;

        if (textBounds.width() + alreadyTakenWidth > maxWidth) {
            // try to squeeze string to fit
            for (float curSize  = textSize * 0.9f; changed = curSize >= textSize * 0.5f; curSize -= textSize * 0.1f) {
                textPaint.setTextSize(curSize);
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                if (textBounds.width() + alreadyTakenWidth <= maxWidth) {
                    break;
                }
            }

            // With no fitting size, the text is cut with an end ellipsis at the last size tried
            // and measured again into textBounds.
            if (!changed) {
                TextPaint newPaint = new TextPaint(textPaint);
                newPaint.density = resources.getDisplayMetrics().density;
                CharSequence ellipsizedText = TextUtils.ellipsize(text, newPaint,
                        maxWidth - alreadyTakenWidth, TextUtils.TruncateAt.END);
                result = ellipsizedText.toString();
                textPaint.getTextBounds(result, 0, result.length(), textBounds);
            }
        }
        return result;
    }

    @Override
    public int getIntrinsicWidth() {
        return totalWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return totalHeight;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public void draw(Canvas canvas) {

        textPaint.setColor(backgroundColor);

        backgroundRect.set(getBounds().centerX(), getBounds().centerY(), getBounds().centerX(), getBounds().centerY());
        backgroundRect.inset(-totalWidth / 2, -totalHeight / 2);

        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, textPaint);

        textPaint.setColor(Color.WHITE);
        measurePaint.setColor(Color.WHITE);

        // Offset comes from totalWidth and this line's width. Both text paints inherited
        // Align.CENTER from textPaint, so this x is where the line's centre lands.
        float titleDrawLeft = getBounds().centerX() - (totalWidth - titleBounds.width()) / 2 + textStart + musicIcon.getWidth() + smallSpacing;
        // The baseline is one spacing plus the visible ascent below the top edge, so the tallest
        // glyphs start one spacing down.
        canvas.drawText(fittedTitle, titleDrawLeft, getBounds().top + spacing + titleAscent, textPaint);

        float subTitleDrawLeft = getBounds().centerX() - (totalWidth - subtitleBounds.width()) / 2 + textStart + musicIcon.getWidth() + smallSpacing;
        // The subtitle baseline sits one spacing plus the visible descent above the bottom edge.
        canvas.drawText(fittedSubtitle, subTitleDrawLeft, getBounds().bottom - spacing - subtitleDescent, measurePaint);

        float startX = backgroundRect.left + textStart;
        // The icon is centred vertically on the bounds and starts textStart inside the
        // background's left edge.
        canvas.drawBitmap(musicIcon, startX, getBounds().centerY() - musicIcon.getHeight() / 2, iconPaint);
    }
}
