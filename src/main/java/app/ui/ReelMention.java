package app.ui;

import com.dalnera.model.venue.Venue;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.shopping.Product;
// A sticker or tag placed on a story item, with its position, size and what it points at.
public final class ReelMention {
    public ReelContextType type;
    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public int zIndex;
    public boolean pinned;
    public boolean hidden;
    public String userId;
    public User owner;
    public Hashtag hashtag;
    public Venue place;
    public MusicTrackModel musicTrack;
    public PollInfo poll;
    public StickerData sticker;
    public Product product;
    public int position;
    public String tapSource;
    public String mediaId;
    public String highlightReelId;
    public String highlightOwnerId;

    public ReelMention() {
    }

    public ReelMention(Hashtag hashtag) {
        this.type = ReelContextType.HASHTAG;
        this.hashtag = hashtag;
    }

    public PollInfo getPoll() {
        return this.poll;
    }

    public Product getProduct() {
        return this.product;
    }
}
