package app.ui;

import java.lang.ref.WeakReference;

// Holds the listener told about swipes over a feed item, and whether one is attached.
public final class SwipeController {
    public WeakReference listenerRef;
    public boolean attached;

    public static void update(SwipeController controller) {
        controller.attached = controller.listenerRef != null && controller.listenerRef.get() != null;
    }
}
