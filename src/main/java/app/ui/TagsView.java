package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// The layer over a media item that holds its people and product tags.
public class TagsView extends FrameLayout {
    public TagsView(Context context) {
        super(context);
    }

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
