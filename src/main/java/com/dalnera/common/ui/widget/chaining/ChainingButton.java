/*
 * Builds a frame with a full-size centred icon and a 20dp indeterminate spinner stacked on top of
 * it. Callers reach both through the public fields and switch between them by changing visibility.
 */
package com.dalnera.common.ui.widget.chaining;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

// The profile header's "suggested accounts" button: an arrow icon, or a spinner while suggestions load.
public class ChainingButton extends FrameLayout {
    public final ImageView icon;
    public final ProgressBar progressBar;

    public ChainingButton(Context context) {
        this(context, null);
    }

    public ChainingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.icon = new ImageView(context);
        this.icon.setScaleType(ImageView.ScaleType.CENTER);
        addView(this.icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminate(true);
        // Hidden at first; changing its visibility is how the spinner is shown.
        this.progressBar.setVisibility(INVISIBLE);
        // 20dp in pixels, truncated, e.g. 40 at density 2.0 and 52 at 2.625.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(this.progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }
}
