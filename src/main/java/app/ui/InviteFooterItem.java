package app.ui;

// The live invite list's footer: whether a guest is picked, so its invite button can be used.
public final class InviteFooterItem {
    public boolean enabled;
}
