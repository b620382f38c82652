package app.ui;

import com.dalnera.discovery.related.model.RelatedItem;

// Opens the feed of a related hashtag or place that was tapped in the related items carousel.
public interface RelatedModule {
    void onRelatedItemClicked(RelatedItem item);
}
