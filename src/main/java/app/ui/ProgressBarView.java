package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// A view that hangs under the story progress bar and shows where playback stands, such as a time label.
public abstract class ProgressBarView extends View {
    public ProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setProgress(String progress);
}
