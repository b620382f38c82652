package app.ui;

import java.util.ArrayList;
import java.util.List;

// A horizontal carousel unit of the home feed: its title, call to action and the entries its cards show.
public class CarouselItem {
    public String id;
    public String title;
    public String ctaText;
    public List entries = new ArrayList();

    public String getId() {
        return this.id;
    }

    public List getEntries() {
        return this.entries;
    }
}
