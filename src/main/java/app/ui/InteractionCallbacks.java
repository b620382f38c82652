package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The IGTV item selected in a guide or tray; each registered listener is told when the selection changes. */
public class InteractionCallbacks {
    public final List<ItemClickListener> listeners = new ArrayList<>();
    public MediaItem3 selectedItem;

    public void register(ItemClickListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void addCallback(ItemClickListener listener) {
        register(listener);
    }

    public void select(MediaItem3 item) {
        MediaItem3 previous = this.selectedItem;
        this.selectedItem = item;
        for (ItemClickListener listener : new ArrayList<>(this.listeners)) {
            listener.onSelectionChanged(this, item, previous);
        }
    }
}
