package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// The badge laid over a post's media, under it its subtitle.
public class BadgeView extends FrameLayout {
    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
