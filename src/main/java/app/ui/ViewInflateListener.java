package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Told when a view inflated ahead of time is ready.
public interface ViewInflateListener extends AsyncRowInflater.Callback {
    void onViewCreated(View view, int layoutId, ViewGroup parent);

    @Override
    default void onInflated(View view, int layoutId, ViewGroup parent) {
        onViewCreated(view, layoutId, parent);
    }
}
