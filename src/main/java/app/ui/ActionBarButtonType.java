package app.ui;

import info.greensoft.igplus.R;

// The standard action bar buttons, each with its icon and spoken label.
public enum ActionBarButtonType {
    ADD(R.drawable.action_bar_add, R.string.action_bar_button_add),
    SHARE(R.drawable.action_bar_share, R.string.action_bar_button_share),
    OVERFLOW(R.drawable.action_bar_overflow, R.string.action_bar_button_options);

    public final int iconRes;
    public final int labelRes;

    ActionBarButtonType(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    public int getLabelResId() {
        return this.labelRes;
    }
}
