package app.ui;

import java.util.ArrayList;
import java.util.List;

// A tile unit of the home feed: a grid of posts with a title, subtitle, label and style ("rotated" or grid).
public final class TileUnitModel {
    public String id;
    public String title;
    public String subtitle;
    public String style;
    public TileLabel label;
    public List items = new ArrayList();

    public String getId() {
        return this.id;
    }

    public List getMediaItems() {
        List media = new ArrayList();
        for (Object item : this.items) {
            Media thumbnail = ((HomeFeedUnit) item).getThumbnail();
            if (thumbnail != null) {
                media.add(thumbnail);
            }
        }
        return media;
    }
}
