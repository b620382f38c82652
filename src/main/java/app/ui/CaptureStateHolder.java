package app.ui;

import java.util.ArrayList;
import java.util.List;

// Holds the capture session's state and tells its listeners when it is replaced.
public final class CaptureStateHolder {
    public CaptureStateDefault state = new CaptureStateDefault();
    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onCaptureStateChanged(CaptureStateDefault state);
    }

    public static void notifyChanged(CaptureStateHolder holder) {
        for (Listener listener : new ArrayList<>(holder.listeners)) {
            listener.onCaptureStateChanged(holder.state);
        }
    }
}
