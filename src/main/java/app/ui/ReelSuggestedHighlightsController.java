package app.ui;

/** Shows the suggested-highlights prompt over the viewer; back and the prompt's action dismiss it. */
public class ReelSuggestedHighlightsController {
    private boolean showing;
    private boolean stale = true;

    public boolean isShowing() {
        return showing;
    }

    public void onSuggestedHighlightsChanged() {
        stale = true;
    }

    public void refresh() {
        if (stale) {
            stale = false;
            showing = true;
        }
    }

    public void onAction() {
        showing = false;
    }

    public boolean handleBackPressed() {
        if (!showing) {
            return false;
        }
        showing = false;
        return true;
    }
}
