/*
 * Every action has an empty body, so a subclass overrides only the buttons it handles and the
 * other taps do nothing.
 */
package app.ui;

// What the live screen's buttons ask for.
public abstract class LiveActionsBase {
    public void onEndBroadcast() {
    }

    public void onShareRequested() {
    }

    public void onCameraButtonTapped() {
    }

    public void onCloseRequested() {
    }

    public void onOptionsTapped() {
    }

    public void onCommentPosted(String text) {
    }

    public void onPresentSummary() {
    }

    public void onPaperPlaneTapped() {
    }
}
