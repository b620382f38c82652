package app.ui;

import java.util.ArrayList;
import java.util.List;

// A suggested user with the reason it is suggested and a few of its media.
public final class RecommendedUserItem {
    public User user;
    public String context;
    public String socialContext;
    public List media = new ArrayList();
    /** Suggested for the first time: its card wears the "new" badge. */
    public boolean isNew;
    // The suggested user's reel as the suggestion names it, the reel once looked up, and whether its ring shows.
    public SuggestedReel reelInfo;
    public Reel reel;
    public boolean showReel;

    public String getId() {
        return this.user != null ? this.user.getId() : null;
    }

    public ReelModel getReel(UserSession session) {
        return BroadcastCache.getInstance(session).getReel(getId());
    }
}
