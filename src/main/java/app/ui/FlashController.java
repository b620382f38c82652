package app.ui;

import android.view.View;

// The camera's flash button: enabled or not.
public final class FlashController {
    public View button;
    public boolean enabled = true;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.button != null) {
            this.button.setEnabled(enabled);
        }
    }
}
