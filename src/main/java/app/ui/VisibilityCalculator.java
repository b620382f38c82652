package app.ui;

import android.graphics.Rect;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

// Works out, each pass, which tracked models are on screen: a model seen again is still in view, a new one came into
// view, and those of the pass before not seen again left (what stays in the lookup).
public final class VisibilityCalculator {
    public final ViewpointDataSource dataSource;
    public final VisiblePositionProvider positionProvider;
    public final Map<Object, ViewpointModel> stateLookup = new HashMap<>();
    public final ViewpointSnapshot snapshot = new ViewpointSnapshot();
    private final Rect visible = new Rect();

    public VisibilityCalculator(ViewpointDataSource dataSource, VisiblePositionProvider positionProvider) {
        this.dataSource = dataSource;
        this.positionProvider = positionProvider;
    }

    public static void trackState(VisibilityCalculator calculator, ViewpointState state, long now) {
        if (calculator.stateLookup.remove(state.key) != null) {
            calculator.snapshot.current.add(state, ChangeType.UPDATE);
        } else {
            state.enteredAt = now;
            calculator.snapshot.current.add(state, ChangeType.ENTER);
        }
    }

    // The row's visible top and bottom on screen, kept for a model that needs them (-1 for one that doesn't).
    public static int computeVisibleTop(VisibilityCalculator calculator, ViewpointState state, View view) {
        if (!state.requiresVisiblePx) {
            return -1;
        }
        int top = view.getGlobalVisibleRect(calculator.visible) ? calculator.visible.top : 0;
        calculator.snapshot.current.setTop(state, top);
        return top;
    }

    public static int computeVisibleBottom(VisibilityCalculator calculator, ViewpointState state, View view) {
        if (!state.requiresVisiblePx) {
            return -1;
        }
        int bottom = view.getGlobalVisibleRect(calculator.visible) ? calculator.visible.bottom : 0;
        calculator.snapshot.current.setBottom(state, bottom);
        return bottom;
    }
}
