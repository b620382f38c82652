package app.ui;

import android.widget.CompoundButton;

// Keeps a switch row's model in step with its switch.
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsRowModel model;

    public SwitchCheckedListener(SettingsRowModel model) {
        this.model = model;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        this.model.checked = checked;
    }
}
