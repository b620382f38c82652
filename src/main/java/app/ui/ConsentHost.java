package app.ui;

// A consent step that sends the consent's email: where a failure's message shows (a toast, unless the step puts it
// elsewhere).
public abstract class ConsentHost extends ConsentStepFragment {
    /** Shows a consent request's error message. */
    public interface ErrorHandler {
        void showError(String message);
    }

    public ErrorHandler errorHandler = message -> ToastHelper.show(getContext(), message);
}
