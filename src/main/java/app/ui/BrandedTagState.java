package app.ui;

// The data of the branded content step: who receives the picked partner, and the partner's name as it stands.
public final class BrandedTagState {
    public final BrandedTag brandedTag;
    public final String tagText;

    public BrandedTagState(BrandedTag brandedTag, String tagText) {
        this.brandedTag = brandedTag;
        this.tagText = tagText;
    }
}
