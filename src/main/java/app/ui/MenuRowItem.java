package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

// A row of a settings-style menu: its title, as a string resource or as text, an optional icon and what a tap does.
public final class MenuRowItem {
    public final int titleRes;
    public final CharSequence title;
    public final View.OnClickListener listener;
    public Drawable icon;

    public MenuRowItem(int titleRes, View.OnClickListener listener) {
        this.titleRes = titleRes;
        this.title = null;
        this.listener = listener;
    }

    public MenuRowItem(CharSequence title, View.OnClickListener listener) {
        this.titleRes = 0;
        this.title = title;
        this.listener = listener;
    }
}
