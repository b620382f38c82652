package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

// A row of a settings list: a title, as a string resource or as text, what a tap does, and optional icons and check box.
public final class SettingsItem {
    public final int titleRes;
    public final CharSequence title;
    public final View.OnClickListener clickListener;
    public Drawable icon;
    public Drawable startIcon;
    public Drawable endIcon;
    public boolean checkboxVisible;
    public boolean checked;
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public boolean titleBold;

    public SettingsItem(int titleRes, View.OnClickListener clickListener) {
        this.titleRes = titleRes;
        this.title = null;
        this.clickListener = clickListener;
    }

    public SettingsItem(CharSequence title, View.OnClickListener clickListener) {
        this.titleRes = 0;
        this.title = title;
        this.clickListener = clickListener;
    }
}
