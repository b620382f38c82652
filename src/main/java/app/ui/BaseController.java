package app.ui;

import android.os.Bundle;
import android.view.View;

// A part of a screen that follows the screen's lifecycle; each step does nothing unless a controller needs it.
public abstract class BaseController implements LifecycleListener {
    public void onAttach() {
    }

    public void onViewCreated(View view) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void release() {
    }
}
