/*
 * Keeps one chrome state per Context in a weak map, so the screens of one activity share its
 * visibility flag, fade alpha and listeners. Showing goes through applyState, which scales full or
 * zero opacity by alpha. hideChrome marks the chrome hidden and passes a chosen alpha, keeping the
 * controls opaque while scrubbing. Both end in notifyAlphas, which calls every listener's
 * onChromeReveal and then every listener's onChromeHidden with the same three values.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/** The IGTV viewer's chrome of one activity: shown or hidden, faded by the channel sheet, with listeners told each new alpha. */
public final class ToolbarStateManager {
    /**
     * Weak keys let an entry go once its Context is collected; every lookup is synchronized on the
     * map.
     */
    private static final WeakHashMap<Context, ToolbarStateManager> INSTANCES = new WeakHashMap<>();

    public interface Listener {
        void onChromeReveal(ToolbarStateManager manager, float headerAlpha, float bottomBarAlpha, float controlsAlpha);

        void onChromeHidden(ToolbarStateManager manager, float headerAlpha, float bottomBarAlpha, float controlsAlpha);
    }

    private final List<Listener> listeners = new ArrayList<>();
    public boolean state = true;
    public float alpha = 1.0f;
    public boolean enabled = true;
    public ChromeTransitionReason pendingReason;

    public static ToolbarStateManager getInstance(Context context) {
        synchronized (INSTANCES) {
            ToolbarStateManager manager = INSTANCES.get(context);
            if (manager == null) {
                manager = new ToolbarStateManager();
                INSTANCES.put(context, manager);
            }
            return manager;
        }
    }

    public static ToolbarStateManager get(Context context) {
        return getInstance(context);
    }

    public void addListener(Listener listener) {
        // Duplicates are ignored, so each listener is called once per notification.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void show() {
        if (this.enabled) {
            applyState(this, true);
        }
    }

    /**
     * Unlike show and hideChrome, this ignores enabled and changes the chrome even while it is
     * disabled.
     */
    public void setChromeVisible(boolean visible) {
        applyState(this, visible);
    }

    public void revealChrome(ChromeTransitionReason reason) {
        // The reason is never cleared here, and hideChrome reads it later. A reveal with
        // HIDE_BEGIN_SCRUBBING therefore keeps the controls at 1 in every later hide until another
        // reason is set.
        this.pendingReason = reason;
        show();
    }

    public void reveal(ChromeTransitionReason reason) {
        revealChrome(reason);
    }

    public static void hideChrome(ToolbarStateManager manager, boolean animate, float toAlpha) {
        if (manager.enabled) {
            manager.state = false;
            // For example, toAlpha 0.3 while scrubbing gives the header and bottom bar 0.3 and the
            // controls 1.0.
            float controlsAlpha = manager.pendingReason == ChromeTransitionReason.HIDE_BEGIN_SCRUBBING ? 1.0f : toAlpha;
            manager.notifyAlphas(toAlpha, toAlpha, controlsAlpha);
        }
    }

    public static void setControlsHidden(ToolbarStateManager manager, boolean animate, float toAlpha) {
        hideChrome(manager, animate, toAlpha);
    }

    public static void applyState(ToolbarStateManager manager, boolean shown) {
        manager.state = shown;
        // For example, with alpha 0.5, shown gives 0.5 to all three and hidden gives 0.
        float chromeAlpha = (shown ? 1.0f : 0.0f) * manager.alpha;
        manager.notifyAlphas(chromeAlpha, chromeAlpha, chromeAlpha);
    }

    private void notifyAlphas(float headerAlpha, float bottomBarAlpha, float controlsAlpha) {
        // The loops iterate a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(this.listeners)) {
            listener.onChromeReveal(this, headerAlpha, bottomBarAlpha, controlsAlpha);
        }
        for (Listener listener : new ArrayList<>(this.listeners)) {
            listener.onChromeHidden(this, headerAlpha, bottomBarAlpha, controlsAlpha);
        }
    }
}
