package app.ui;

import android.view.ViewStub;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// The views of the product page's photo pager and its page indicator.
public final class ImagesHolder {
    public ReboundViewPager viewPager;
    public ViewStub indicatorStub;
    public FrameLayout indicatorContainer;
}
