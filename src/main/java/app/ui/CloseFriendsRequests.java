package app.ui;

import java.util.List;

/** The close friends list change: the users to add and to remove, sent with where the change was made. */
public final class CloseFriendsRequests {
    private CloseFriendsRequests() {
    }

    public static ApiRequest create(UserSession session, AnalyticsModule module, CloseFriendsSource source, List<String> addedUserIds, List<String> removedUserIds) {
        return ApiRequestFactory.createRequest(session, module, source.value, addedUserIds, removedUserIds);
    }
}
