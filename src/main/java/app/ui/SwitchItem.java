package app.ui;

import android.widget.CompoundButton;

// A menu row with an on/off switch: its label, its state and what a flip does.
public final class SwitchItem {
    public final int titleRes;
    public boolean checked;
    public final CompoundButton.OnCheckedChangeListener listener;

    public SwitchItem(int titleRes, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        this.titleRes = titleRes;
        this.checked = checked;
        this.listener = listener;
    }
}
