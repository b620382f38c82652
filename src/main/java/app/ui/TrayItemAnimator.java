package app.ui;

// Animates tray items as they are added and removed, without the change cross-fade.
public final class TrayItemAnimator extends ItemAnimatorConfig {
    public TrayItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
