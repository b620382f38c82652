package app.ui;

import android.os.Bundle;
import android.view.View;

// Receives the lifecycle of the fragment it is registered with.
public interface LifecycleListener {
    default void onCreate(Bundle savedInstanceState) {
    }

    default void onViewCreated(View view) {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroyView() {
    }

    default void onDestroy() {
    }
}
