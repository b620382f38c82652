package app.ui;

import java.util.HashMap;
import java.util.Map;

// The saved playback state of each video block of a canvas.
public final class CanvasVideoStates {
    private final Map<CanvasVideoItem, CanvasVideoState> states = new HashMap<>();

    public final CanvasVideoState getState(CanvasVideoItem item) {
        CanvasVideoState state = this.states.get(item);
        if (state == null) {
            state = new CanvasVideoState();
            this.states.put(item, state);
        }
        return state;
    }
}
