package app.ui;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// Tells the product page which of its photos the user paged to.
public final class ImagePageListener implements ReboundViewPager.PageListener {
    private final ProductActions actions;

    public ImagePageListener(ProductActions actions) {
        this.actions = actions;
    }

    @Override
    public void onPageSelected(int position) {
        this.actions.onImageSelected(position);
    }
}
