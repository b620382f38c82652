package app.ui;

import com.dalnera.creation.fragment.EditMediaInfoFragment;
import com.dalnera.pendingmedia.model.BrandedContentTag;

// The partner set on the branded content screen becomes the paid partnership tag of the edit screen whose label opened it.
public final class BrandedContentTagCallback implements BrandedTag {
    public final BrandedContentSpan span;

    public BrandedContentTagCallback(BrandedContentSpan span) {
        this.span = span;
    }

    @Override
    public void onBrandedContentTagPicked(BrandedContentTag tag) {
        EditMediaInfoFragment.setBrandedContentTag(this.span.fragment, tag);
    }
}
