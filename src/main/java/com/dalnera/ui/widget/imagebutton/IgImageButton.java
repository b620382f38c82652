/*
 * Draws its marks in onDraw on top of the image, in a fixed order. The order is a dim fill, one
 * corner icon (video takes precedence over carousel), a centred dismissed cross, an indicator dot
 * at bottom-left and a check dot at bottom-right. Each setter stores its flag and invalidates, so
 * the next draw reflects the change. Press-state changes also trigger a redraw while press
 * highlighting is enabled. All sizes are in dp, scaled by screen density.
 */
package com.dalnera.ui.widget.imagebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import app.ui.ImageStyle;
import com.dalnera.common.ui.widget.imageview.IgImageView;

// A grid cell image: the picture plus the video, carousel, dismissed and selection marks drawn over it.
public class IgImageButton extends IgImageView {
    public boolean B = true;
    public ImageStyle imageStyle;
    public boolean checked;
    public boolean dimmed;
    public boolean showOverlay;
    /**
     * Gates both the redraw on a drawable-state change and the dimming while pressed.
     */
    public boolean pressHighlightEnabled = true;
    private boolean showCarouselIcon;
    private boolean showVideoIcon;
    private boolean showDismissedIcon;
    /**
     * An alpha from 0 to 255, applied to the dismissed cross only.
     */
    private int dismissedIconAlpha = 255;
    private int dismissedIconColor = Color.WHITE;
    private boolean overlayVisible;
    private boolean primaryIndicator;
    private boolean secondaryIndicator;
    private boolean showPressed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public IgImageButton(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public IgImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    // A grid cell is square: as tall as the row gives it width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setShowCarouselIcon(boolean show) {
        this.showCarouselIcon = show;
        invalidate();
    }

    public void setShowVideoIcon(boolean show) {
        this.showVideoIcon = show;
        invalidate();
    }

    public void setVideoIndicatorVisible(boolean visible) {
        setShowVideoIcon(visible);
    }

    public void setShowDismissedIcon(boolean show) {
        this.showDismissedIcon = show;
        invalidate();
    }

    public void setDismissedIconAlpha(int alpha) {
        this.dismissedIconAlpha = alpha;
        invalidate();
    }

    public void setDismissedIconColor(int colorRes) {
        // Takes a colour resource id and stores the colour it resolves to.
        this.dismissedIconColor = getResources().getColor(colorRes);
        invalidate();
    }

    public void setOverlayVisible(boolean visible) {
        this.overlayVisible = visible;
        invalidate();
    }

    public void setPrimaryIndicatorVisible(boolean visible) {
        this.primaryIndicator = visible;
        invalidate();
    }

    public void setSecondaryIndicatorVisible(boolean visible) {
        this.secondaryIndicator = visible;
        invalidate();
    }

    public void setShowPressed(boolean pressed) {
        this.showPressed = pressed;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Without this, changes in pressed state would not redraw the dim fill.
        if (this.pressHighlightEnabled) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float unit = getResources().getDisplayMetrics().density;
        // Any one of these flags dims the whole cell. Pressing counts only while press
        // highlighting is enabled.
        if (this.dimmed || this.overlayVisible || this.showOverlay || this.showPressed || (this.pressHighlightEnabled && isPressed())) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(0x66000000);
            canvas.drawRect(0, 0, width, height, this.paint);
        }
        // Corner icons are 16dp, set 8dp in from the top and right edges.
        float size = 16 * unit;
        float right = width - 8 * unit;
        float top = 8 * unit;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        if (this.showVideoIcon) {
            this.path.reset();
            // A right-pointing triangle filling the icon square.
            this.path.moveTo(right - size, top);
            this.path.lineTo(right, top + size / 2);
            this.path.lineTo(right - size, top + size);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        } else if (this.showCarouselIcon) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(2 * unit);
            // Two 12dp squares offset by 4dp, one set behind the other.
            canvas.drawRect(right - size, top + 4 * unit, right - 4 * unit, top + size, this.paint);
            canvas.drawRect(right - size + 4 * unit, top, right, top + size - 4 * unit, this.paint);
        }
        if (this.showDismissedIcon) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(3 * unit);
            this.paint.setColor(this.dismissedIconColor);
            // Applied after setColor, because setColor replaces the alpha.
            this.paint.setAlpha(this.dismissedIconAlpha);
            float cx = width / 2f;
            float cy = height / 2f;
            // A cross twice the icon size (32dp across) centred in the cell.
            canvas.drawLine(cx - size, cy - size, cx + size, cy + size, this.paint);
            canvas.drawLine(cx - size, cy + size, cx + size, cy - size, this.paint);
            // Puts the paint back to full alpha after the cross.
            this.paint.setAlpha(255);
        }
        if (this.primaryIndicator || this.secondaryIndicator) {
            this.paint.setStyle(Paint.Style.FILL);
            // When both indicators are set, the primary colour is used.
            this.paint.setColor(this.primaryIndicator ? 0xFF3897F0 : Color.WHITE);
            // A 4dp-radius dot centred 12dp from the left and bottom edges.
            canvas.drawCircle(8 * unit + 4 * unit, height - 12 * unit, 4 * unit, this.paint);
        }
        if (this.checked) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(0xFF3897F0);
            // An 8dp-radius dot centred 14dp from the right and bottom edges.
            canvas.drawCircle(width - 14 * unit, height - 14 * unit, 8 * unit, this.paint);
        }
    }
}
