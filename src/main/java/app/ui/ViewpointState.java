package app.ui;

import java.util.Collections;
import java.util.List;

// The tracked model a list row stands for: the models shown inside the row (its siblings, which the data source gives by
// the row's key and index) and the model that holds it, if any.
public class ViewpointState extends ViewpointModel {
    public static final ViewpointState EMPTY = new ViewpointState("", false, null, null, 0, null);

    public final ViewpointDataSource siblingSource;
    public final Object siblingKey;
    public final int siblingIndex;
    public final ParentViewpoint fallback;

    public ViewpointState(Object key, boolean requiresVisiblePx, ViewpointDataSource siblingSource, Object siblingKey, int siblingIndex,
                          ParentViewpoint fallback) {
        super(key, requiresVisiblePx);
        this.siblingSource = siblingSource != null ? siblingSource : new ViewpointDataSource() {
            @Override
            public List<ViewpointState> getSiblings(Object rowKey, int index) {
                return Collections.emptyList();
            }
        };
        this.siblingKey = siblingKey;
        this.siblingIndex = siblingIndex;
        this.fallback = fallback;
    }
}
