/*
 * Centres a TextView's text and treats its start compound drawable as the icon, which
 * setImageScaleX and setImageScaleY resize from its intrinsic size. init picks up an icon set
 * through XML attributes, and setImageDrawable replaces it at intrinsic bounds. Each scale setter
 * reapplies both stored factors to the current icon.
 */
package com.dalnera.ui.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

// A button-like text with an icon drawn before its title.
public class ImageWithTitleTextView extends TextView {
    public Drawable drawable;
    private float imageScaleX = 1.0f;
    private float imageScaleY = 1.0f;

    public ImageWithTitleTextView(Context context) {
        super(context);
        init();
    }

    public ImageWithTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 0 of the relative array is the start drawable, the icon given in the layout XML.
        this.drawable = drawables[0];
    }

    public void setImageDrawable(Drawable image) {
        this.drawable = image;
        setCompoundDrawablesRelativeWithIntrinsicBounds(image, null, null, null);
    }

    public void setImageScaleX(float scaleX) {
        this.imageScaleX = scaleX;
        applyImageScale();
    }

    public void setImageScaleY(float scaleY) {
        this.imageScaleY = scaleY;
        applyImageScale();
    }

    private void applyImageScale() {
        if (this.drawable != null) {
            // Example: a 24 x 24 icon with scales 1.5 and 0.5 gets 36 x 12 bounds. The factors
            // persist, but setImageDrawable shows a new icon at intrinsic size until a setter runs
            // again.
            this.drawable.setBounds(0, 0, Math.round(this.drawable.getIntrinsicWidth() * this.imageScaleX), Math.round(this.drawable.getIntrinsicHeight() * this.imageScaleY));
            setCompoundDrawablesRelative(this.drawable, null, null, null);
        }
    }
}
