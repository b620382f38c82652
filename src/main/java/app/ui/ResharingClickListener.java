/*
 * A click listener that opens the resharing-to-story settings screen through SettingsLinks, using
 * the activity and session of the privacy options builder.
 */
package app.ui;

import android.view.View;

// The resharing row opens the story resharing switch.
public final class ResharingClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public ResharingClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        // The screen is named by a class-name string, so renaming that fragment class requires
        // changing this string.
        SettingsLinks.openScreen(this.options.activity, this.options.userSession, "app.ui.ResharingToStoryFragment");
    }
}
