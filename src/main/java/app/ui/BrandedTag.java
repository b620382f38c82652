package app.ui;

import com.dalnera.pendingmedia.model.BrandedContentTag;

// Receives the business partner picked for a post, or null when the tag is cleared.
public interface BrandedTag {
    void onBrandedContentTagPicked(BrandedContentTag tag);
}
