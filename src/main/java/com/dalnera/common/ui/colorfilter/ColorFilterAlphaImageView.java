/*
 * Tints the image with a source-in color filter, swaps it for another while the view is pressed or
 * selected, and dims the image when disabled. Every drawable-state change passes through
 * drawableStateChanged, which applies the filter again.
 */
package com.dalnera.common.ui.colorfilter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view tinted with one color normally and another while pressed or selected, faded when disabled. */
public class ColorFilterAlphaImageView extends ImageView {

    /**
     * Image alpha out of 255 while disabled, about 30% opacity.
     */
    private static final int DISABLED_ALPHA = 77;

    private PorterDuffColorFilter normalColorFilter;
    private PorterDuffColorFilter activeColorFilter;

    public ColorFilterAlphaImageView(Context context) {
        super(context);
    }

    public ColorFilterAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorFilterAlphaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNormalColorFilter(int color) {
        // SRC_IN keeps the drawable's alpha and replaces its color, so the icon's shape is painted
        // in the given color.
        this.normalColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        refreshDrawableState();
        updateFilter();
    }

    public void setActiveColorFilter(int color) {
        this.activeColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        updateFilter();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateFilter();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setImageAlpha(enabled ? 255 : DISABLED_ALPHA);
    }

    private void updateFilter() {
        boolean active = isPressed() || isSelected();
        // Without an active filter the normal one stays while pressed; with neither set, null
        // removes any tint.
        PorterDuffColorFilter filter = active && this.activeColorFilter != null ? this.activeColorFilter : this.normalColorFilter;
        setColorFilter(filter);
    }
}
