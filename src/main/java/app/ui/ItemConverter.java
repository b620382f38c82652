package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Turns a page's posts into the feed items its lists show. */
public final class ItemConverter {
    private ItemConverter() {
    }

    public static List convert(List media) {
        List items = new ArrayList();
        for (Object item : media) {
            items.add(item instanceof Media ? FeedItem.forMedia((Media) item) : item);
        }
        return items;
    }
}
