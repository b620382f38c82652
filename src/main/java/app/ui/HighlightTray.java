package app.ui;

import java.util.ArrayList;
import java.util.List;

// A channel or highlights tray: its id and the reels or items it holds.
public class HighlightTray {
    public String id;
    public String channelId;
    public String title;
    public final List items = new ArrayList();
    public final List highlights = new ArrayList();

    public List getItems() {
        return this.items;
    }

    public final List getHighlights() {
        return this.highlights;
    }
}
