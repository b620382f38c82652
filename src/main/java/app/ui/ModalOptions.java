package app.ui;

/** How a bottom sheet modal behaves: whether it can be dragged, dismissed by a tap outside, and shows full height. */
public final class ModalOptions {
    public final boolean draggable;
    public final boolean dismissOnOutsideTap;
    public final boolean fullHeight;

    public ModalOptions(boolean draggable, boolean dismissOnOutsideTap, boolean fullHeight) {
        this.draggable = draggable;
        this.dismissOnOutsideTap = dismissOnOutsideTap;
        this.fullHeight = fullHeight;
    }
}
