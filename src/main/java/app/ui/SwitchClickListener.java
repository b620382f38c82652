package app.ui;

import android.view.View;

// A tap anywhere on a switch row flips its switch, when the switch is enabled.
public final class SwitchClickListener implements View.OnClickListener {
    public final SwitchRowHolder holder;

    public SwitchClickListener(SwitchRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.switchView.isEnabled()) {
            this.holder.switchView.toggle();
        }
    }
}
