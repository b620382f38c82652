package app.ui;

import java.util.List;

// What the home feed screen asks of its adapter: hand it its action handler and carousel player, pending and new posts, and per-item states.
public interface SectionListener {
    void hideNuxUnit();

    void setFeedActionHandler(CardActionHandler cardActionHandler);

    void setPendingPosts(List posts);

    void setCarouselPlayer(CarouselPlayer carouselPlayer);

    void insertMediaAtTop(Media media);

    PlaybackItemState getMediaState(Media media);

    void resetRefreshing();

    void onContentChanged();

    SectionState getSuggestionState(MediaItemSource source);
}
