/*
 * Forwards lifecycle calls to a wrapped callback, gating resume and pause on two flags. onResume
 * reaches the callback only once init or onCreate has set started, and only once until a pause.
 * onPause reaches it only after such a resume, and onDestroy clears started so later resumes are
 * ignored.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

// Follows its screen's lifecycle for a viewport callback: once started, the callback hears each step while the screen is shown.
public final class ViewportTracker implements LifecycleListener {
    public final LifecycleListener callback;
    public boolean started;
    public boolean resumed;

    public ViewportTracker(LifecycleListener callback) {
        this.callback = callback;
    }

    public final void init() {
        this.started = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.started = true;
        this.callback.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view) {
        this.callback.onViewCreated(view);
    }

    @Override
    public void onResume() {
        // Example: the calls onCreate, onResume, onResume forward one resume; after onDestroy, a
        // further onResume forwards nothing.
        if (this.started && !this.resumed) {
            this.resumed = true;
            this.callback.onResume();
        }
    }

    @Override
    public void onPause() {
        if (this.resumed) {
            this.resumed = false;
            this.callback.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        this.callback.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.started = false;
        this.callback.onDestroy();
    }
}
