package app.ui;

import java.util.ArrayList;

/** Builds a page of posts under a title: the post given (withMedia) as a feed of its own. */
public final class FeedFragmentBuilder {
    public String title;
    private Media media;

    public FeedFragmentBuilder withMedia(Media media) {
        this.media = media;
        return this;
    }

    public BaseFragment build() {
        ArrayList<String> mediaIds = new ArrayList<>();
        mediaIds.add(this.media.getId());
        return FeedManager.getInstance().createContextualFragment(this.media.getId(), mediaIds, this.title, this.title != null, "feed_item_page", null);
    }
}
