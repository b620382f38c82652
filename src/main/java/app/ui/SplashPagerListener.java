package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// The business splash's pager and nav bar: a selected page reaches onPageSelected(position, offset); the transition,
// scroll and nav bar steps are the splash's own.
public interface SplashPagerListener extends ReboundViewPager.PageListener {
    @Override
    default void onPageSelected(int position) {
        onPageSelected(position, 0);
    }

    void onPageSelected(int position, int positionOffsetPixels);

    void onPageChanged(int newPosition, int oldPosition);

    void onPageSettled(int position, int previousPosition);

    void onNavBarAttached();

    void onNavBarDetached();

    void onTransitionStarted(int newPosition);

    void onTransitionEnded(int oldPosition);

    void onScrolled(float offset, float velocity, CarouselScrollState carouselScrollState);

    void onScrollStateChanged(CarouselScrollState newState, CarouselScrollState oldState);

    void onBottomActionClicked(View view);
}
