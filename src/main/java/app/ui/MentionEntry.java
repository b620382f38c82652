package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// One linked entity of a text as the backend sends it: a mentioned user or a hashtag.
public final class MentionEntry {
    public EntityType type;
    public User user;
    public Hashtag hashtag;

    public MentionEntry(User user) {
        this.type = EntityType.USER;
        this.user = user;
    }

    public MentionEntry(Hashtag hashtag) {
        this.type = EntityType.HASHTAG;
        this.hashtag = hashtag;
    }

    public boolean matches(String userId) {
        return this.type == EntityType.USER && this.user != null && userId != null && userId.equals(this.user.getId());
    }
}
