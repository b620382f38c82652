package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// A pager's page listener that hears the page it moved to with the one it left (onPageSelected), and the card
// carousel's steps; a screen whose action bar follows the pages (ActionBarConfigurable) hears them the same way.
public interface OnPageSelectedListener extends ReboundViewPager.PageListener, ActionBarConfigurable {
    @Override
    default void onPageChanged(int position, int oldPosition) {
        onPageSelected(position, oldPosition);
    }

    @Override
    default void onPageSettled(int currentPage, int totalPages) {
    }

    @Override
    void onPageSelected(int newPosition, int oldPosition);

    void onCardSwiped(float offset, float velocity, CarouselScrollState state);

    void onCardDismissed();

    void onCarouselReset();

    void onCardViewReplaced(CarouselScrollState newState, CarouselScrollState oldState);

    void onCardMoved(int position, int oldPosition);

    void onCarouselViewAttached(View view);

    void onCarouselViewChosen(int position);

    void onCarouselViewScrolled(int position, int offset);

    void onCarouselViewSettled(int state);
}
