/*
 * Keeps an allowed flag per ShareKind and a list of callbacks for each kind. setAllowed stores a
 * change and tells that kind's callbacks. isAllowed treats a kind that was never set as allowed.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Which sharing capabilities the edited media allows (all until one is refused), telling the registered callbacks of each change.
public final class ShareRegistry {
    private final Map<ShareKind, Boolean> allowed = new HashMap<>();
    private final Map<ShareKind, List<ShareCallbacks>> callbacks = new HashMap<>();

    public boolean isAllowed(ShareKind kind) {
        Boolean value = this.allowed.get(kind);
        // A kind never set is allowed.
        return value == null || value;
    }

    public void register(ShareKind kind, ShareCallbacks callback) {
        List<ShareCallbacks> list = this.callbacks.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            this.callbacks.put(kind, list);
        }
        // Registering the same callback twice for one kind adds it once.
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public void setAllowed(ShareKind kind, boolean value) {
        // Skips only repeats of a stored value. The first explicit true still notifies, even
        // though the kind already read as allowed.
        if (isAllowed(kind) == value && this.allowed.containsKey(kind)) {
            return;
        }
        this.allowed.put(kind, value);
        List<ShareCallbacks> list = this.callbacks.get(kind);
        if (list != null) {
            // Iterates over a copy, so a callback can register others during notification without
            // breaking the loop.
            for (ShareCallbacks callback : new ArrayList<>(list)) {
                callback.onCapabilityChanged(kind, value);
            }
        }
    }
}
