package app.ui;

import android.view.View;

// A part of a screen that finds its views in the screen's layout once it is made.
public interface ItemKeyHandler {
    void setupViews(View view);
}
