package app.ui;

import android.view.View;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;

// The buttons of a feed post's like, comment, share and save bar, and the post and state they are bound to.
public final class SuggestionHolder {
    public View root;
    public IgBouncyUfiButtonImageView likeButton;
    public ColorFilterAlphaImageView commentButton;
    public ColorFilterAlphaImageView shareButton;
    public ColorFilterAlphaImageView irPostsExtraMenuButton;
    public ColorFilterAlphaImageView irPlayVideoButton;
    public IgBouncyUfiButtonImageView saveButton;
    public ImageIndicatorHolder carouselIndicator;
    public ColorFilterAlphaImageView shareLeftOfSaveButton;
    public ColorFilterAlphaImageView directReplyButton;
    public FeedItem item;
    public CarouselState state;
}
