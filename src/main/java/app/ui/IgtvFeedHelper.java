/*
 * Holds the popup's placement and shadow data plus two flags, enabled and positioned, that decide
 * whether the popup shows and which state string it reports. setEnabled(false) hides the popup at
 * once. onPositioned marks it placed, shows it only if it is still enabled, and reports the new
 * state to the listener. setFraction clamps the shown fraction and applies it as the popup's
 * alpha. The owning controller is reachable only through a weak reference.
 */
package app.ui;

import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

// The popup under the action bar's long-video button: where it sits, its shadow, how far it is shown, and the controller it belongs to.
public final class IgtvFeedHelper {
    public final ViewGroup container;
    public WeakReference controllerReference;
    public Object savedState;
    public FeedHelperListener listener;
    public View popupView;
    public StyleProvider styleProvider;
    public final Path outerPath = new Path();
    public final Path innerPath = new Path();
    public Drawable shadowDrawable;
    public int horizontalOffset;
    public int verticalOffset;
    public float fraction;
    public boolean positioned;
    /**
     * Starts enabled, so a popup positioned before any setEnabled call is shown.
     */
    private boolean enabled = true;

    public IgtvFeedHelper(ViewGroup container) {
        this.container = container;
    }

    public final ViewGroup getContainer() {
        return this.container;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Enabling again does not show the popup; only onPositioned makes it visible.
        if (!enabled && this.popupView != null) {
            this.popupView.setVisibility(View.GONE);
        }
    }

    public final Object getState() {
        // Disabled wins over everything else; otherwise the state is "shown" once positioned and
        // "pending" before that, so enabled and unpositioned gives "pending".
        return this.enabled ? (this.positioned ? "shown" : "pending") : "disabled";
    }

    public static void setFraction(IgtvFeedHelper helper, float fraction) {
        // Clamped to 0..1 before it becomes alpha; for example 1.4 becomes 1 and -0.2 becomes 0.
        helper.fraction = Math.max(0f, Math.min(1f, fraction));
        if (helper.popupView != null) {
            helper.popupView.setAlpha(helper.fraction);
        }
    }

    public static void onPositioned(IgtvFeedHelper helper) {
        // Set even while disabled, so getState reports "shown" as soon as the helper is enabled
        // again.
        helper.positioned = true;
        if (helper.popupView != null && helper.enabled) {
            helper.popupView.setVisibility(View.VISIBLE);
        }
        // With no listener the state change is not reported anywhere.
        if (helper.listener != null) {
            helper.listener.onStateChanged(helper.getState());
        }
    }

    // Gives the colors the popup's shadow is drawn in, and whether they run bottom to top.
    public interface StyleProvider {
        int[] getColors();

        boolean isInverted();
    }
}
