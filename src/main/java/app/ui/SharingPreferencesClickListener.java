/*
 * A click on its view opens the story target's sharing preferences, and the clicked view itself is
 * ignored.
 */
package app.ui;

import android.view.View;

public final class SharingPreferencesClickListener implements View.OnClickListener {
    private final StoryTarget target;

    public SharingPreferencesClickListener(StoryTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.openSharingPreferences();
    }
}
