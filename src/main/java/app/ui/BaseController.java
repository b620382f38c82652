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

    // A controller that a screen places in a view of its own: it finds its views, sets them up, then listens to them
    // until the screen takes it away.
    public void initViews(View view) {
    }

    public void setUpView(View view, Bundle savedInstanceState) {
    }

    public void attachListeners() {
    }

    public void detachListeners() {
    }
}
