package app.ui;

import android.content.Context;

// A screen that runs requests for the controllers it holds.
public interface BaseFragmentScheduler {
    Context getContext();

    void schedule(ApiTask task);
}
