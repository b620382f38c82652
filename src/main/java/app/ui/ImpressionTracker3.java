package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Groups the impression listeners of one scrolling list and flushes them together.
public final class ImpressionTracker3 {
    public final List<Object> listeners;

    public ImpressionTracker3(Object... listeners) {
        this.listeners = new ArrayList<>(Arrays.asList(listeners));
    }

    public final void flush() {
        for (Object listener : this.listeners) {
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }
}
