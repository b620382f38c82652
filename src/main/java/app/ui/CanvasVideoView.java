package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dalnera.ui.simplevideolayout.SimpleVideoLayout;

// A canvas video block's video layout, with the block's cover views over it.
public final class CanvasVideoView extends SimpleVideoLayout {
    public CanvasMediaHeaderHolder mediaHolder;

    public CanvasVideoView(Context context) {
        super(context);
    }

    public CanvasVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
