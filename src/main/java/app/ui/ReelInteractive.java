package app.ui;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.shopping.Product;
import com.dalnera.model.venue.Venue;

// A tappable sticker or tag on a story item that the viewer was asked to open: what kind it is and what it points at.
public final class ReelInteractive {
    public ReelContextType type;
    public int position;
    public String source;
    public User user;
    public String mentionedUserId;
    public Hashtag hashtag;
    public Venue location;
    public Product product;
    public String mediaId;
    public String highlightReelId;
    public String highlightOwnerId;

    public final Product getProduct() {
        return this.product;
    }
}
