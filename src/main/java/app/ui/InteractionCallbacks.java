/*
 * Listeners of both kinds share one list with no duplicates by equals. select stores the new item
 * in both selectedItem and currentItem, then tells each listener, passing the previous selection.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The IGTV item selected (the viewer's current item) in a guide or tray; each registered listener is told when it changes. */
public class InteractionCallbacks {
    /**
     * Typed as Object so it holds both listener kinds; an object implementing both is stored once
     * and receives both calls.
     */
    public final List<Object> listeners = new ArrayList<>();
    public ChannelMediaItem selectedItem;
    public ChannelMediaItem currentItem;

    public void register(ItemClickListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void addCallback(ItemClickListener listener) {
        register(listener);
    }

    public void addListener(HeaderStateListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void select(ChannelMediaItem item) {
        // The previous value comes from selectedItem, not currentItem.
        ChannelMediaItem previous = this.selectedItem;
        this.selectedItem = item;
        this.currentItem = item;
        // The loop runs over a copy, so a listener registering another during its callback does
        // not break iteration; the new one is not told this time.
        for (Object listener : new ArrayList<>(this.listeners)) {
            if (listener instanceof ItemClickListener) {
                ((ItemClickListener) listener).onSelectionChanged(this, item, previous);
            }
            if (listener instanceof HeaderStateListener) {
                ((HeaderStateListener) listener).onCurrentItemChanged(this, item, previous);
            }
        }
    }

    public void selectItem(ChannelMediaItem item) {
        select(item);
    }
}
