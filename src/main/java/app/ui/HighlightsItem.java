package app.ui;

import java.util.ArrayList;
import java.util.List;

// A highlights unit of the home feed: the highlight reels suggested in it.
public final class HighlightsItem {
    public String id;
    public String title;
    public String subtitle;
    public String callToAction;
    public String trackingToken;
    public List candidates = new ArrayList();

    public String getId() {
        return this.id;
    }
}
