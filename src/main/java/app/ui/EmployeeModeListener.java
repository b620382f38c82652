package app.ui;

import android.widget.CompoundButton;

// The live composer's employee-only switch: keeps its state in the user's live settings.
public final class EmployeeModeListener implements CompoundButton.OnCheckedChangeListener {
    public final LiveComposerBar host;

    public EmployeeModeListener(LiveComposerBar host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        LiveSettings.forUser(this.host.user).prefs.edit().putBoolean("ig_live_employee_only_mode", checked).apply();
    }
}
