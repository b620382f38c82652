package app.ui;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// A carousel's pager events under the carousel's names: a settled page is announced, a page change is a swipe, a scroll reports the pager's position.
public abstract class CarouselPagerListener implements ReboundViewPager.PageListener {

    public abstract void announcePage(int page, int pageCount);

    public abstract void onCarouselSwiped(int page, int previousPage);

    public abstract void onCarouselScrolled(float position, float offset, Slide slide);

    @Override
    public abstract void onScrollStateChanged(Slide state, Slide previousState);

    @Override
    public void onPageSettled(int currentPage, int totalPages) {
        announcePage(currentPage, totalPages);
    }

    @Override
    public void onPageChanged(int position, int oldPosition) {
        onCarouselSwiped(position, oldPosition);
    }

    @Override
    public void onScrolled(float offset, float position, Slide slide) {
        onCarouselScrolled(position, offset, slide);
    }
}
