/*
 * Keeps one visibility flag for up to two overlay views held by weak references, and applies it to
 * each through the same fade routine. Views may be attached before or after show: attaching
 * applies the current flag at once, so a late view matches. reset clears target, savedMode and
 * wasActive along with the flag, and leaves host, listenerRef and handlingSwipe as they are.
 */
package app.ui;

import android.view.View;

import java.lang.ref.WeakReference;

/** Shows and hides a media item's overlay views, and pauses and restores the overlay host. */
public class OverlayController {
    private static final long FADE_MS = 150;
    public Host host;
    public Object target;
    public String savedMode;
    public boolean wasActive;
    public WeakReference<Object> listenerRef;
    public boolean handlingSwipe;
    private WeakReference<?> primaryView;
    private WeakReference<?> secondaryView;
    private boolean visible;

    /** The overlay that a composer pauses and restores. */
    public interface Host {
        boolean isActive();

        void pause();

        void restore(String mode, OverlayController controller);

        void setTarget(Object target);

        void refresh();
    }

    public void setPrimaryView(WeakReference<?> view) {
        this.primaryView = view;
        apply(view, this.visible, false);
    }

    public void setSecondaryView(WeakReference<?> view) {
        this.secondaryView = view;
        apply(view, this.visible, false);
    }

    /**
     * With secondaryOnly the primary view is left alone, yet the flag still changes, so a primary
     * view attached later takes the new value.
     */
    public void show(boolean visible, boolean animate, boolean secondaryOnly) {
        this.visible = visible;
        if (!secondaryOnly) {
            apply(this.primaryView, visible, animate);
        }
        apply(this.secondaryView, visible, animate);
    }

    public boolean isHandlingSwipe() {
        return this.handlingSwipe;
    }

    public void reset() {
        this.visible = false;
        this.wasActive = false;
        this.savedMode = null;
        this.target = null;
        apply(this.primaryView, false, false);
        apply(this.secondaryView, false, false);
    }

    private static void apply(WeakReference<?> reference, boolean visible, boolean animate) {
        // A missing reference, a collected view or a referent that is not a View is skipped
        // without error.
        Object view = reference == null ? null : reference.get();
        if (!(view instanceof View)) {
            return;
        }
        View overlay = (View) view;
        // Cancelling first stops an earlier fade, and a cancelled fade-out does not run its end
        // action, so it can't hide a view being shown again.
        overlay.animate().cancel();
        if (!animate) {
            overlay.setAlpha(visible ? 1.0f : 0.0f);
            overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (visible) {
            overlay.setVisibility(View.VISIBLE);
            // The fade-in starts from the view's current alpha, so a view halfway through fading
            // out turns back from there.
            overlay.animate().alpha(1.0f).setDuration(FADE_MS).start();
        } else {
            // The view stays laid out while it fades and becomes GONE only when the 150 ms fade
            // finishes.
            overlay.animate().alpha(0.0f).setDuration(FADE_MS).withEndAction(() -> overlay.setVisibility(View.GONE)).start();
        }
    }
}
