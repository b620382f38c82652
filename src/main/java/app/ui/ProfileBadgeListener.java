package app.ui;

// Shows the new profile badge count on the home feed's action bar.
public final class ProfileBadgeListener implements EventListener {
    public final MainFeedFragment fragment;

    public ProfileBadgeListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.profileBadgeCount = BadgeStore.getInstance(fragment.session).profileBadgeCount = ((ProfileBadgeEvent) event).count;
        if (fragment.getActivity() != null) {
            ActionBarHelper.resetToDefault(ActionBarHelper.from(fragment.getActivity()));
        }
    }
}
