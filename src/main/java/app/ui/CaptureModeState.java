package app.ui;

import java.util.ArrayList;
import java.util.List;

// Whether the camera screen is before or after its capture; a move from one to the other tells its listeners (the
// capture session), with what the move carries.
public final class CaptureModeState {
    public CaptureStage value = CaptureStage.UNINITIALIZED;
    public final List<KeyboardHeightListener> listeners = new ArrayList<>();

    public final void moveTo(CaptureStage next, Object extra) {
        CaptureStage previous = this.value;
        this.value = next;
        for (KeyboardHeightListener listener : new ArrayList<>(this.listeners)) {
            listener.onStateChanged(previous, next, extra);
        }
    }
}
