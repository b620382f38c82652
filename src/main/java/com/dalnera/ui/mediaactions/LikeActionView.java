package com.dalnera.ui.mediaactions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** The heart that pops over a post's media when it is liked; binding a row resets it. */
public class LikeActionView extends ImageView {

    public LikeActionView(Context context) {
        super(context);
    }

    public LikeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        clearAnimation();
        setVisibility(View.INVISIBLE);
    }
}
