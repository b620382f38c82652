/*
 * Onboarding variant of the find-friends screen. It hides the back button, adds a Next text
 * button, logs a registration screen-loaded event once the view is built, and logs a back-pressed
 * event on back. onBackPressed returns false, so the press is not consumed here.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class FindFriendsOnboardingFragment extends FindFriendsFragment implements BackPressable {
    @Override
    public final void configureActionBar(ActionBarHelper actionBar) {
        super.configureActionBar(actionBar);
        actionBar.setBackButtonVisible(false);
        actionBar.createTextButton(getString(R.string.next), new NextButtonListener(this));
    }

    @Override
    public final String getModuleName() {
        return "find_friends_onboarding";
    }

    @Override
    public final boolean onBackPressed() {
        AnalyticsEvents.RegBackPressed.withType(FindFriendsSearchEvent.FIND_FRIENDS_SEARCH).log();
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int timelineReferenceForMethodBoundary = PerfTracer.start(this, 724260013);
        // The parent builds the view, and the screen-loaded event is logged only after that
        // succeeds.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        AnalyticsEvents.RegScreenLoaded.withType(FindFriendsSearchEvent.FIND_FRIENDS_SEARCH).log();
        PerfTracer.stop(this, 252485479, timelineReferenceForMethodBoundary);
        return result;
    }
}
