/*
 * Holds the four objects a profile screen wires together, fixed at construction, plus the shown
 * user and the close-friends controller, which stay public and unset until a caller assigns them.
 */
package app.ui;

/** The profile a feed shows, and its close-friends controller. */
public class ProfileController {
    public final Object host;
    public final Object listener;
    public final Object adapter;
    public final Object profileAdapter;
    public User user;
    public CloseFriendsController closeFriends;

    public ProfileController(Object host, Object listener, Object adapter, Object profileAdapter) {
        this.host = host;
        this.listener = listener;
        this.adapter = adapter;
        this.profileAdapter = profileAdapter;
    }
}
