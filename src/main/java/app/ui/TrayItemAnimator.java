package app.ui;

import android.support.v7.widget.DefaultItemAnimator;

// Animates tray items as they are added and removed, without the change cross-fade.
public final class TrayItemAnimator extends DefaultItemAnimator {
    public TrayItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
