package app.ui;

import java.util.List;

// An account header's entries (its current header model) under the account switcher that shows them, and the log of
// their events.
public final class ProfileHeaderController {
    public final AccountSwitcherController host;
    public ProfileHeaderModel header;

    public ProfileHeaderController(AccountSwitcherController host) {
        this.host = host;
    }

    public static ProfileHeaderModel currentHeader(ProfileHeaderController controller) {
        return controller.header;
    }

    public static void publishEvents(ProfileHeaderController controller, List events) {
        for (ProfileEvent event : (List<ProfileEvent>) events) {
            AnalyticsEventBuilder.create("account_header_" + event.type.name().toLowerCase(java.util.Locale.US), "account_switcher")
                    .put("entry", event.name).put("needs_refresh", event.needsRefresh).put("connection", event.state.name()).log();
        }
    }
}
