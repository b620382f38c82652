package app.ui;

// What a card of a suggested users carousel does: its tap opens the user's profile.
public final class NetegoItemClickHandler {
    public final BaseFragment fragment;
    public final NetegoCarouselHolder holder;

    public NetegoItemClickHandler(BaseFragment fragment, NetegoCarouselHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    public void onUserClicked(UserSession session, RecommendedUserItem item, int position) {
        AnalyticsEvent.create("suggested_user_card_tapped", this.fragment).addString("target_id", item.getId()).addInt("position", position).log();
        PermissionChecker.openProfile(this.fragment.getContext(), session, item.user, this.fragment.getModuleName(), this.fragment);
    }
}
