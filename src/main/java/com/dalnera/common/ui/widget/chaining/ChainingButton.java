package com.dalnera.common.ui.widget.chaining;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

// The profile header's "suggested accounts" button: an arrow icon, or a spinner while suggestions load.
public class ChainingButton extends FrameLayout {
    public final ImageView B;
    public final ProgressBar C;

    public ChainingButton(Context context) {
        this(context, null);
    }

    public ChainingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.B = new ImageView(context);
        this.B.setScaleType(ImageView.ScaleType.CENTER);
        addView(this.B, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.C = new ProgressBar(context);
        this.C.setIndeterminate(true);
        this.C.setVisibility(INVISIBLE);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(this.C, new LayoutParams(size, size, Gravity.CENTER));
    }
}
