/*
 * Click handler that logs a comment-controls event and opens the IgCommentModerationSettingsRoute
 * React Native screen with navigation enabled. The screen is titled with the profanity-filter
 * string taken from the builder's fragment and launched from its activity.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ProfanityFilterClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public ProfanityFilterClickListener(PrivacyOptionsBuilder privacyOptionsBuilder) {
        this.options = privacyOptionsBuilder;
    }

    @Override
    public final void onClick(View view) {
        int parseTag = PerfTracer.startClick(this, 1033156890);
        SettingsEventLogger.logEvent("comment_controls_entered");
        ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(this.options.userSession).setRoute("IgCommentModerationSettingsRoute").setTitle(this.options.fragment.getString(R.string.profanity_filter)).setNavigationEnabled(true).launch(this.options.activity);
        PerfTracer.endClick(this, -1921671133, parseTag);
    }
}
