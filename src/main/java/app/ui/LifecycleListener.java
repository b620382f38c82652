package app.ui;

import android.os.Bundle;
import android.view.View;

// A controller that follows the lifecycle of the screen it belongs to; each step does nothing unless it needs it.
public interface LifecycleListener {
    default void onAttach() {
    }

    default void onCreate(Bundle savedInstanceState) {
    }

    default void onViewCreated(View view) {
    }

    default void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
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

    default void onDetach() {
    }
}
