package app.ui;

import java.util.HashSet;
import java.util.Set;

// What one pass saw: the rows' models and the models that hold them, each by how it changed, and when.
public final class ViewpointSnapshot {
    public final ViewpointStateList current = new ViewpointStateList();
    public final ViewpointStateList parents = new ViewpointStateList();
    public final Set<Object> seenParentKeys = new HashSet<>();
    public long timestamp;

    // A parent's bounds start unknown (-1); those of its models in view widen them.
    public static void initParentTop(ViewpointSnapshot snapshot, ParentViewpoint parent) {
        snapshot.parents.setTop(parent, -1);
    }

    public static void initParentBottom(ViewpointSnapshot snapshot, ParentViewpoint parent) {
        snapshot.parents.setBottom(parent, -1);
    }

    public static void updateParentTop(ViewpointSnapshot snapshot, ViewpointState child, ParentViewpoint parent) {
        Integer top = snapshot.current.getTop(child);
        Integer parentTop = snapshot.parents.getTop(parent);
        if (top != null) {
            snapshot.parents.setTop(parent, parentTop == null || parentTop == -1 ? top : Math.min(parentTop, top));
        }
    }

    public static void updateParentBottom(ViewpointSnapshot snapshot, ViewpointState child, ParentViewpoint parent) {
        Integer bottom = snapshot.current.getBottom(child);
        Integer parentBottom = snapshot.parents.getBottom(parent);
        if (bottom != null) {
            snapshot.parents.setBottom(parent, parentBottom == null || parentBottom == -1 ? bottom : Math.max(parentBottom, bottom));
        }
    }
}
