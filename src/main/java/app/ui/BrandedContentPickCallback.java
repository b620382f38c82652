package app.ui;

import com.dalnera.creation.fragment.EditMediaInfoFragment;
import com.dalnera.pendingmedia.model.BrandedContentTag;

// The partner picked with the username prompt becomes the edit screen's paid partnership tag.
public final class BrandedContentPickCallback implements BrandedTag {
    public final EditMediaInfoFragment fragment;

    public BrandedContentPickCallback(EditMediaInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBrandedContentTagPicked(BrandedContentTag tag) {
        EditMediaInfoFragment.setBrandedContentTag(this.fragment, tag);
    }
}
