/*
 * Holds the views of one canvas carousel row: the constructor looks up the pager, page indicator
 * and right chevron by id inside the given item view. It leaves carouselAdapter unset.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import info.greensoft.igplus.R;

public final class CanvasCarouselViewHolder extends BaseViewHolder {
    public CarouselAdapter carouselAdapter;
    public ImageView rightChevron;
    public CirclePageIndicator pageIndicator;
    public View rootView;
    public ReboundViewPager viewPager;

    /**
     * The passed view becomes rootView as well as the holder's item view, and every lookup
     * searches only inside it.
     */
    public CanvasCarouselViewHolder(View view) {
        super(view);
        this.rootView = view;
        this.viewPager = (ReboundViewPager) view.findViewById(R.id.view_pager);
        this.pageIndicator = (CirclePageIndicator) view.findViewById(R.id.carousel_page_indicator);
        this.rightChevron = (ImageView) view.findViewById(R.id.canvas_right);
    }
}
