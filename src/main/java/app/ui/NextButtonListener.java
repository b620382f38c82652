package app.ui;

import android.view.View;

// The Next button of onboarding's find-friends step: logs it, and the step ends, back to what opened it.
public final class NextButtonListener implements View.OnClickListener {
    public final FindFriendsOnboardingFragment fragment;

    public NextButtonListener(FindFriendsOnboardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.RegNextPressed.withType(FindFriendsSearchEvent.FIND_FRIENDS_SEARCH).log();
        this.fragment.getActivity().finish();
    }
}
