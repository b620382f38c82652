package app.ui;

import java.util.HashSet;
import java.util.Set;

// The host's co-broadcast: guests on air, invites waiting for an answer, and the users they are.
public class BroadcastListener {
    public LiveWithViewHolder liveWithViewHolder;
    public GuestInvitePresenter invitePresenter;
    public final Set<String> pendingInvites = new HashSet<>();
    public final Set<PendingInvite> guests = new HashSet<>();
    public final UserCache userCache = new UserCache();
    public UserSession session;
    public String broadcastId;

    public Set<PendingInvite> getGuests() {
        return this.guests;
    }

    // The guests' controls show again as they stand: the remove button while a guest is on air.
    public void refreshGuests(boolean enabled) {
        if (this.liveWithViewHolder != null) {
            this.liveWithViewHolder.setKickoutEnabled(enabled && !this.guests.isEmpty(), this.invitePresenter);
        }
    }

    // Sends an invite action for a user (live/<id>/<action>/): the answer goes to the listener.
    public static void sendInviteAction(BroadcastListener presenter, String userId, CommentAction action, RequestCallback listener) {
        ApiRequest request = new ApiRequestBuilder(presenter.session).configurePost().path("live/%s/" + action.path + "/", presenter.broadcastId)
                .addParam("invitee_id", userId).setResponseParser(ApiResponse.class).disableCache().build();
        request.callback = listener;
        request.execute();
    }

    // The users of the co-broadcast by id.
    public static final class UserCache {
        private final java.util.Map<String, User> users = new java.util.HashMap<>();

        public User getUser(String id) {
            return this.users.get(id);
        }

        public void put(User user) {
            this.users.put(user.getId(), user);
        }
    }
}
