package app.ui;

import java.util.HashMap;
import java.util.Map;

// Gives each album video its filter holder, one per media key, made from the video's file on first use.
public final class ThumbnailProvider {
    private final Map<String, FilterHolder> holders = new HashMap<>();

    public final FilterHolder getThumbnail(String mediaKey, String filePath) {
        FilterHolder holder = this.holders.get(mediaKey);
        if (holder == null) {
            holder = new FilterHolder(filePath);
            this.holders.put(mediaKey, holder);
        }
        return holder;
    }
}
