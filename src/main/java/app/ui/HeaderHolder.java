package app.ui;

import java.lang.ref.WeakReference;

// Holds the listener that a feed item's header reports to, weakly so a detached row is not kept alive.
public final class HeaderHolder {
    public WeakReference listenerRef;

    public final void setListener(WeakReference listenerRef) {
        this.listenerRef = listenerRef;
    }
}
