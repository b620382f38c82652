package app.ui;

// Who carries out the choices of the menu on the viewer's own story item that the menu can't do itself.
public interface ReshareTarget {
    void onItemDeleted(ReelItem item);

    void onSendToDirect(ReelItem item);
}
