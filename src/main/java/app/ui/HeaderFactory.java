package app.ui;

import android.support.v4.app.Fragment;

// What explore's account-recommendation cards report: each card's first showing and follow tap are logged
// with the card's place in its section; a tap on a card opens the account's profile.
public final class HeaderFactory {
    private final Fragment host;
    private final UserSession session;
    private final AnalyticsModule module;

    public HeaderFactory(Fragment host, UserSession session, AnalyticsModule module) {
        this.host = host;
        this.session = session;
        this.module = module;
    }

    private void log(String name, AccountRecItem item, int sectionIndex, int sectionSize, int position) {
        AnalyticsEventBuilder.create(name, this.module).addString("target_id", item.id).addInt("section_index", sectionIndex)
                .addInt("section_size", sectionSize).addInt("position", position).log();
    }

    public void onImpression(AccountRecItem item, int sectionIndex, int sectionSize, int position) {
        log("account_recs_impression", item, sectionIndex, sectionSize, position);
    }

    public void onFollowClicked(AccountRecItem item, int sectionIndex, int sectionSize, int position) {
        log("account_recs_follow", item, sectionIndex, sectionSize, position);
    }

    public void onProfileClicked(String userId, AccountRecItem item, int sectionIndex, int sectionSize, int position) {
        log("account_recs_profile_open", item, sectionIndex, sectionSize, position);
        PermissionChecker.openProfile(this.host.getActivity(), this.session, item.user, this.module.getModuleName(), null);
    }
}
