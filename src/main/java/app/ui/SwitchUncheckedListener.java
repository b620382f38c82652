package app.ui;

import android.widget.CompoundButton;

// A flipped switch asks the row's listener whether the change stands; a refused change puts the switch back.
public final class SwitchUncheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsRowModel model;
    public final SwitchRowHolder holder;

    public SwitchUncheckedListener(SettingsRowModel model, SwitchRowHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (this.model.toggleListener != null && !this.model.toggleListener.onToggle(checked)) {
            button.setOnCheckedChangeListener(null);
            button.setChecked(!checked);
            button.setOnCheckedChangeListener(this);
            return;
        }
        this.model.checked = checked;
    }
}
