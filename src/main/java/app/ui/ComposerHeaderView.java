package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// The row over a feed post's inline composer.
public class ComposerHeaderView extends LinearLayout {
    public ComposerHeaderView(Context context) {
        super(context);
    }

    public ComposerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
