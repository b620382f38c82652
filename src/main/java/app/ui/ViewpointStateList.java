package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// One pass's models by how they changed: those still in view first, then those that came, then those that left; with
// the pixels each shows, top and bottom, where they are measured.
public final class ViewpointStateList {
    public final List<ViewpointModel> states = new ArrayList<>();
    public int updateCount;
    public int enterCount;
    public int exitCount;
    private final Map<ViewpointModel, Integer> tops = new HashMap<>();
    private final Map<ViewpointModel, Integer> bottoms = new HashMap<>();

    public int count(ChangeType type) {
        return type == ChangeType.UPDATE ? this.updateCount : type == ChangeType.ENTER ? this.enterCount : this.exitCount;
    }

    public Object get(ChangeType type, int index) {
        int start = type == ChangeType.UPDATE ? 0 : type == ChangeType.ENTER ? this.updateCount : this.updateCount + this.enterCount;
        return this.states.get(start + index);
    }

    public void add(ViewpointModel model, ChangeType type) {
        if (type == ChangeType.UPDATE) {
            this.states.add(this.updateCount++, model);
        } else if (type == ChangeType.ENTER) {
            this.states.add(this.updateCount + this.enterCount++, model);
        } else {
            this.states.add(model);
            this.exitCount++;
        }
    }

    public void addUpdated(ParentViewpoint parent) {
        add(parent, ChangeType.UPDATE);
    }

    public void addEntered(ParentViewpoint parent, long timestamp) {
        parent.enteredAt = timestamp;
        add(parent, ChangeType.ENTER);
    }

    // The pixel bounds of the pass before are forgotten.
    public void release() {
        this.tops.clear();
        this.bottoms.clear();
    }

    public void setTop(ViewpointModel model, int top) {
        this.tops.put(model, top);
    }

    public void setBottom(ViewpointModel model, int bottom) {
        this.bottoms.put(model, bottom);
    }

    public Integer getTop(ViewpointModel model) {
        return this.tops.get(model);
    }

    public Integer getBottom(ViewpointModel model) {
        return this.bottoms.get(model);
    }
}
