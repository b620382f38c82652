package app.ui;

// Told as the capture screen resumes, pauses, starts and stops.
public interface ResumeCallbacks {
    default void onResume() {
    }

    default void onPause() {
    }

    default void onStart() {
    }

    default void onStop() {
    }
}
