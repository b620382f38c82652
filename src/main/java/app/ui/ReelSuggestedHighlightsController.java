/*
 * Keeps a showing flag for the suggested-highlights prompt and turns each change of it into the
 * show or dismiss callback. A stale flag, set at construction and by onSuggestedHighlightsChanged,
 * lets refresh show the prompt once per change.
 */
package app.ui;

import android.content.DialogInterface;

/** Shows the suggested-highlights prompt over the viewer; back and the prompt's action dismiss it. */
public class ReelSuggestedHighlightsController {
    private boolean showing;
    private boolean stale = true;
    private final DialogInterface.OnShowListener showListener;
    private final DialogInterface.OnDismissListener dismissListener;

    public ReelSuggestedHighlightsController(DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener,
            BaseFragment hostFragment, UserSession userSession, ReelHighlightListener highlightListener) {
        this.showListener = showListener;
        this.dismissListener = dismissListener;
    }

    /**
     * Calls with the current value do nothing, so a callback fires only on a real change; both
     * callbacks receive a null dialog.
     */
    private void setShowing(boolean show) {
        if (this.showing == show) {
            return;
        }
        this.showing = show;
        if (show && this.showListener != null) {
            this.showListener.onShow(null);
        } else if (!show && this.dismissListener != null) {
            this.dismissListener.onDismiss(null);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void onSuggestedHighlightsChanged() {
        stale = true;
    }

    public void refresh() {
        if (stale) {
            // Cleared before showing, so another refresh without a new change does nothing, even
            // after the prompt was dismissed.
            stale = false;
            setShowing(true);
        }
    }

    public void onAction() {
        setShowing(false);
    }

    /**
     * True means the back press closed the prompt; false leaves the press to the caller.
     */
    public boolean handleBackPressed() {
        if (!showing) {
            return false;
        }
        setShowing(false);
        return true;
    }
}
