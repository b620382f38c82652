package app.ui;

import java.util.ArrayList;
import java.util.List;

// A visit-explore unit of the home feed: its title and the posts it previews.
public final class VisitExploreItem {
    public String id;
    public String title;
    public String subtitle;
    public List media = new ArrayList();

    public String getId() {
        return this.id;
    }
}
