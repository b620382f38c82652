package app.ui;

import java.util.LinkedHashSet;
import java.util.Set;

// Which threads a recipient picker has checked, and whether its list of groups is shown whole; the list is told of each
// change.
public final class ThreadSelectionController {
    public final Set<String> selectedThreadIds = new LinkedHashSet<>();
    public final Runnable onChanged;
    public boolean expanded;

    public ThreadSelectionController(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public boolean isSelected(DirectItem thread) {
        return this.selectedThreadIds.contains(thread.getKey());
    }

    public void toggle(DirectItem thread) {
        if (!this.selectedThreadIds.remove(thread.getKey())) {
            this.selectedThreadIds.add(thread.getKey());
        }
        this.onChanged.run();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.onChanged.run();
    }
}
