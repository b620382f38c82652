/*
 * Keeps one process-wide set of the text fields registered as able to raise the keyboard.
 */
package app.ui;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

// Keeps the text fields on screen that may raise the keyboard.
public final class KeyboardManager {
    private static final KeyboardManager instance = new KeyboardManager();

    /**
     * The set is backed by a WeakHashMap, so a view that nothing else references drops out without
     * an unregister call.
     */
    private final Set<View> views = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static KeyboardManager getInstance() {
        return instance;
    }

    public final void register(View view) {
        this.views.add(view);
    }

    public final void unregister(View view) {
        this.views.remove(view);
    }
}
