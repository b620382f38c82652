package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// The row of actions along the bottom of a story viewer page.
public class ReelActionBarView extends LinearLayout {
    public ReelActionBarView(Context context) {
        super(context);
    }

    public ReelActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
