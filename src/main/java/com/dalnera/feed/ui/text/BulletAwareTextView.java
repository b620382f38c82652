package com.dalnera.feed.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// A feed text line whose links take taps while the rest of the line passes them to the row.
public class BulletAwareTextView extends TextView {
    public BulletAwareTextView(Context context) {
        super(context);
    }

    public BulletAwareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
