package com.dalnera.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

// The progress bar shown over a loading feed image or an uploading message.
public class IgProgressImageViewProgressBar extends ProgressBar {
    public IgProgressImageViewProgressBar(Context context) {
        super(context);
    }

    public IgProgressImageViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
