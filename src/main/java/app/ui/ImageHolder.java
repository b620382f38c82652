package app.ui;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;

// The views of one page of the product page's photo pager.
public final class ImageHolder {
    public MediaFrameLayout frame;
    public IgProgressImageView imageView;
}
