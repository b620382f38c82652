/*
 * Every constructor installs LinkMovementMethod after super, so taps on clickable spans in the
 * text reach their onClick.
 */
package com.dalnera.feed.ui.text;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

// A caption text view whose clickable spans (mentions, hashtags, "more") react to taps.
public class LinkTextView extends TextView {
    public LinkTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Without the movement method the spans would still render but ignore taps, which is why all
     * three constructors set it.
     */
    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
