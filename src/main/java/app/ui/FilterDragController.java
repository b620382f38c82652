/*
 * Keeps one filter list per user session, built on the first forSession call from the filter
 * factory's ids in factory order, with no item unchecked. A touch listener reorders it: startDrag
 * records the row holder and the touch's Y, dragTo moves the item by whole row heights and
 * refreshes the adapter, and endDrag clears the drag. getVisibleFilterIds reads the ids back in
 * the list's current order.
 */
package app.ui;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// The filter list of a session: its filters in the person's order, each checked (shown in the photo editor's filter
// strip) or not; a row dragged by its handle moves one place for each row height it is dragged.
public final class FilterDragController {
    /**
     * Weak keys let a controller be collected once nothing else references its session; access
     * goes through the synchronized forSession.
     */
    private static final Map<UserSession, FilterDragController> controllers = new WeakHashMap<>();
    public final List<FilterItem> items = new ArrayList<>();
    public BaseAdapter adapter;
    private FilterItemHolder dragged;
    private float lastY;

    public static synchronized FilterDragController forSession(UserSession session) {
        FilterDragController controller = controllers.get(session);
        if (controller == null) {
            controller = new FilterDragController();
            // Each item's name and icon are read from the factory once, at creation.
            for (int id : FilterFactory.get().getFilterIds()) {
                FilterItem item = new FilterItem();
                item.id = id;
                item.preview = new FilterItem.Preview();
                item.preview.name = FilterFactory.get().getFilterName(id);
                item.preview.iconRes = FilterFactory.get().getFilter(id).iconRes;
                controller.items.add(item);
            }
            controllers.put(session, controller);
        }
        return controller;
    }

    // The ids of the checked filters, in the list's order.
    public List<Integer> getVisibleFilterIds() {
        List<Integer> ids = new ArrayList<>();
        for (FilterItem item : this.items) {
            if (!item.unchecked) {
                ids.add(item.id);
            }
        }
        return ids;
    }

    public boolean isDragging() {
        return this.dragged != null;
    }

    public void startDrag(FilterItemHolder holder, float y) {
        this.dragged = holder;
        this.lastY = y;
    }

    public void dragTo(float y) {
        int height = this.dragged == null ? 0 : this.dragged.rowView.getHeight();
        if (height == 0) {
            return;
        }
        // The cast truncates toward zero, so a partial row height moves nothing: with height 100
        // and lastY 500, a Y of 649 gives 1 and a Y of 599 gives 0.
        int moved = (int) ((y - this.lastY) / height);
        // The dragged row's filter id, kept as a view tag, is looked up in the list; an id not
        // found gives -1 and the call returns below.
        int from = positionOf((Integer) this.dragged.rowView.getTag(info.greensoft.igplus.R.id.filter_id));
        // Clamped to the list's ends, so dragging past the first or last row stops there.
        int to = Math.max(0, Math.min(this.items.size() - 1, from + moved));
        if (from < 0 || to == from) {
            return;
        }
        // Removing and then inserting at the target shifts every row in between by one place.
        this.items.add(to, this.items.remove(from));
        // lastY advances only by the rows actually moved, so any leftover fraction counts toward
        // the next move: a move from 2 to 5 at height 100 adds 300.
        this.lastY += (to - from) * height;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void endDrag() {
        this.dragged = null;
    }

    private int positionOf(int id) {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }
}
