package app.ui;

import android.view.View;

/** The stories opt-in unit's view. */
public final class StoryOptInHolder {
    public View root;
}
