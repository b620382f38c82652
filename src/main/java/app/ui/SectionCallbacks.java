package app.ui;

import android.view.View;

// A list section that sets up its rows' animations on its screen's view and lets them go with it.
public interface SectionCallbacks {
    void bindSections(View view);

    void releaseResources();
}
