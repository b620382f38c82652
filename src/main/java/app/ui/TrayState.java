/*
 * Keeps an ordered, capped list of tray items with a selected index and notifies the registered
 * TrayItemListeners of additions, selections, removals and clears. Each notification loop walks a
 * copy of the listener set, so a listener may add or remove listeners while it is being called. A
 * removal keeps the selection on the same item where it can, then reselects, so listeners hear of
 * the removal, the list change and the selection in that order.
 */
package app.ui;

import com.dalnera.common.gallery.Medium;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The state of a tray of items: its items, selection, listeners, and whether it is enabled and was seen; it tells its listeners when items come, go or are selected.
public final class TrayState {
    public final List<Object> items = new ArrayList<>();
    public final Set<TrayItemListener> listeners = new HashSet<>();
    public int selectedIndex;
    public boolean enabled = true;
    public boolean visible = true;
    public boolean seen;
    public String trackingId;
    /**
     * add refuses items once the count reaches this cap: with 10, the eleventh add returns false
     * and no listener is called.
     */
    public int maxItems = 10;

    public int getCount() {
        return this.items.size();
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public TrayItem getItemAt(int index) {
        return (TrayItem) this.items.get(index);
    }

    /**
     * An empty tray reports -1, even though clear leaves selectedIndex at 0.
     */
    public int getSelectedIndex() {
        return this.items.isEmpty() ? -1 : this.selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // The index must be in range, because getItemAt reads it straight from the list.
        TrayItem item = getItemAt(index);
        for (TrayItemListener listener : new ArrayList<>(this.listeners)) {
            listener.onItemSelected(item, index);
        }
    }

    public void clear() {
        this.items.clear();
        this.selectedIndex = 0;
        for (TrayItemListener listener : new ArrayList<>(this.listeners)) {
            listener.onTrayCleared();
        }
    }

    public void addListener(TrayItemListener listener) {
        this.listeners.add(listener);
    }

    public boolean add(TrayItem item) {
        if (this.items.size() >= this.maxItems) {
            return false;
        }
        this.items.add(item);
        int index = this.items.size() - 1;
        for (TrayItemListener listener : new ArrayList<>(this.listeners)) {
            listener.onItemShown(item, index);
        }
        return true;
    }

    public int indexOf(Medium medium) {
        // Matches by equals against a new TrayItem that wraps the medium.
        return this.items.indexOf(new TrayItem(medium));
    }

    public boolean isSelected(Medium medium) {
        return indexOf(medium) >= 0;
    }

    public void removeAt(int index) {
        TrayItem item = (TrayItem) this.items.remove(index);
        // Example: with items A, B, C and C selected at 2, removing index 0 moves the selection to
        // 1, still C. Removing the selected index itself keeps the number, which now points at the
        // next item. Removing the last item clamps the selection to the new last index, or to 0
        // when the tray is empty.
        if (index < this.selectedIndex) {
            this.selectedIndex--;
        }
        if (this.selectedIndex >= this.items.size()) {
            this.selectedIndex = Math.max(0, this.items.size() - 1);
        }
        for (TrayItemListener listener : new ArrayList<>(this.listeners)) {
            listener.onTrayItemRemoved(item, index);
            listener.onItemsChanged(this.items);
        }
        // The selection moves with the removal: the listeners renumber and show what is picked now.
        if (!this.items.isEmpty()) {
            setSelectedIndex(this.selectedIndex);
        }
    }
}
