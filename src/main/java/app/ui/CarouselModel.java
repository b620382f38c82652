package app.ui;

import java.util.List;

// An explore carousel of the home feed: the posts it shows, where it stands in the feed, and what a visit logs with.
public final class CarouselModel {
    public final VisitContext visitContext;
    public final List<Media> mediaList;
    public final int index;

    public CarouselModel(VisitContext visitContext, List<Media> mediaList, int index) {
        this.visitContext = visitContext;
        this.mediaList = mediaList;
        this.index = index;
    }
}
