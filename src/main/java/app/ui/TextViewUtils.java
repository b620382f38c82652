package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

// Sets a text view's compound drawables relative to its layout direction.
public final class TextViewUtils {
    public static void setDrawables(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }
}
