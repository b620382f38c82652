package com.dalnera.feed.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The text of a feed post's likes line.
public class IgLikeTextView extends TextView {
    public IgLikeTextView(Context context) {
        super(context);
    }

    public IgLikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
