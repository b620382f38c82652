/*
 * Wraps the guest panel content so callers reach it through one field.
 */
package app.ui;

public final class GuestPanel {
    public final GuestPanelContent content;

    public GuestPanel(GuestPanelContent content) {
        this.content = content;
    }
}
