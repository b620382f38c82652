package app.ui;

import java.util.List;

// The share targets a session has posted to, newest first: the list ShareLauncher keeps.
public final class ShareTargetState {
    public final List<ShareSettings> recentTargets;

    public ShareTargetState(List<ShareSettings> recentTargets) {
        this.recentTargets = recentTargets;
    }

    public static ShareTargetState forSession(UserSession userSession) {
        return new ShareTargetState(ShareLauncher.getTargets(userSession));
    }
}
