package com.dalnera.ui.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

// A button-like text with an icon drawn before its title.
public class ImageWithTitleTextView extends TextView {
    public Drawable drawable;
    public Drawable B;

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
        this.drawable = drawables[0];
        this.B = this.drawable;
    }

    public void setImageDrawable(Drawable image) {
        this.drawable = image;
        this.B = image;
        setCompoundDrawablesRelativeWithIntrinsicBounds(image, null, null, null);
    }
}
