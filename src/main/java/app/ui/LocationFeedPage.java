package app.ui;

import java.util.List;

/** A place's feed page as its section shows it: the header and the posts. */
public final class LocationFeedPage {
    public final LocationHeader header;
    public final List rows;

    public LocationFeedPage(LocationHeader header, List rows) {
        this.header = header;
        this.rows = rows;
    }
}
