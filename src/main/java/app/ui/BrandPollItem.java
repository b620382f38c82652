package app.ui;

import java.util.ArrayList;
import java.util.List;

// A brand poll unit of the home feed: its question and the answers offered.
public final class BrandPollItem {
    public String id;
    public String question;
    public String trackingToken;
    public List options = new ArrayList();

    public String getId() {
        return this.id;
    }
}
