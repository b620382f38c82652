package com.dalnera.canvas.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The text of a canvas element (a button's or footer's label), styled text that a canvas document sets.
public class RichTextView extends TextView {
    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
