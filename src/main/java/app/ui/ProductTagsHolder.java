package app.ui;

import android.view.ViewStub;

import com.dalnera.tagging.widget.TagHintsLayout;
import com.dalnera.tagging.widget.TagsLayout;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

// The product tags of a feed photo: their layout, the hints over the photo and the shopping bag indicator from its stub.
public final class ProductTagsHolder extends ProductTagsViewHolder {
    public final TagHintsLayout tagHints;

    public ProductTagsHolder(ViewStub indicatorStub, TagsLayout tagsLayout, TagHintsLayout tagHints) {
        super(tagsLayout, tagsLayout, (SlideInAndOutIconView) indicatorStub.inflate());
        this.tagHints = tagHints;
    }
}
