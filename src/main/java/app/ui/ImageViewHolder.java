/*
 * The constructor fills every field except nuxView, which starts null. mediaGroup is kept only as
 * a View, although a MediaFrameLayout is passed in.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;

// The views of one photo page of a carousel, kept as the page view's tag.
public final class ImageViewHolder {
    public final View mediaGroup;
    public final IgProgressImageView imageView;
    public final PeopleTagsHolder peopleTagsHolder;
    public final ProductTagsHolder productTagsHolder;
    public final ViewStub nuxStub;
    /**
     * The only field that is not final and not set by the constructor. It stays null until other
     * code assigns it; nuxStub is kept alongside it.
     */
    public View nuxView;
    public final MainMediaHolder mainMediaHolder;
    public final MediaGatingView gatingView;
    /**
     * Passed in once per holder and fixed for the holder's lifetime.
     */
    public final boolean tagIndicatorEnabled;

    public ImageViewHolder(MediaFrameLayout mediaGroup, IgProgressImageView imageView, PeopleTagsHolder peopleTagsHolder, ProductTagsHolder productTagsHolder, ViewStub nuxStub, MainMediaHolder mainMediaHolder, MediaGatingView gatingView, boolean tagIndicatorEnabled) {
        this.mediaGroup = mediaGroup;
        this.imageView = imageView;
        this.peopleTagsHolder = peopleTagsHolder;
        this.productTagsHolder = productTagsHolder;
        this.nuxStub = nuxStub;
        this.mainMediaHolder = mainMediaHolder;
        this.gatingView = gatingView;
        this.tagIndicatorEnabled = tagIndicatorEnabled;
    }
}
