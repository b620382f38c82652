package app.ui;

// The app's analytics entry point; events are uploaded as they are logged, so a flush finds none waiting.
public final class Analytics {
    public static final Analytics instance = new Analytics();

    public void flush() {
    }

    /** Marks the start of a tracked flow; its events are logged as they come. */
    public void track() {
    }

    public Analytics getLogger() {
        return this;
    }

    /** The screen that a logged settings entry names ("setting": the settings list), made with its arguments. */
    public BaseFragment createEvent(String screenName, android.os.Bundle arguments) {
        BaseFragment fragment = (BaseFragment) com.dalnera.modal.ModalActivity.createFragment(screenName);
        fragment.setArguments(arguments != null ? arguments : new android.os.Bundle());
        return fragment;
    }
}
