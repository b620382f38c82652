package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

// The views of the full-screen empty state (NullStateAdapter): its picture and its text.
public final class NullStateHolder {
    public final ImageView imageView;
    public final TextView textView;

    public NullStateHolder(ImageView imageView, TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }
}
