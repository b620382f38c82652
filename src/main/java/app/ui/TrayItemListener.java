package app.ui;

import java.util.List;

// Told when the items of a capture tray change or the tray is cleared; implementers name the steps in their own ways, and each step runs every name.
public interface TrayItemListener {
    default void onTrayCleared() {
        onDataReset();
    }

    default void onDataReset() {
        onTrayReset();
    }

    default void onTrayReset() {
    }

    default void onItemShown(TrayItem item, int index) {
        onTrayItemAdded(item, index);
    }

    default void onTrayItemAdded(TrayItem item, int index) {
    }

    default void onItemSelected(TrayItem item, int index) {
        onTrayItemsChanged(item, index);
    }

    default void onTrayItemsChanged(TrayItem item, int index) {
    }

    default void onItemScrolled(TrayItem item, int index) {
    }

    default void onTrayItemRemoved(TrayItem item, int index) {
    }

    default void onItemsChanged(List items) {
        onChannelsUpdated(items);
    }

    default void onChannelsUpdated(List items) {
    }
}
