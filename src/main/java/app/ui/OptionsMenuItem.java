package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

// A row of an options menu: a title, a line under it, what a tap does, an icon, and whether it stands out.
public final class OptionsMenuItem {
    public final String title;
    public final String subtitle;
    public final View.OnClickListener listener;
    public boolean highlighted;
    public Drawable icon;

    public OptionsMenuItem(String title, String subtitle, View.OnClickListener listener) {
        this.title = title;
        this.subtitle = subtitle;
        this.listener = listener;
    }
}
