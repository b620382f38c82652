package app.ui;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// A loading spinner shown in the middle of a layout while something the user added is read (GifContentHandler).
public final class Spinner {
    private final ViewGroup parent;
    private final ProgressBar view;

    public Spinner(ViewGroup parent) {
        this.parent = parent;
        this.view = new ProgressBar(parent.getContext());
    }

    public void show() {
        this.parent.addView(this.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void hide() {
        this.parent.removeView(this.view);
    }
}
