package app.ui;

// Told as the live screen's menu opens or closes.
public abstract class InviteListener {
    public abstract void onMenuToggled(boolean closed);
}
