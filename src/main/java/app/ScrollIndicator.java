package app;

import android.view.View;

import app.ui.Slide;

// A view that shows where a paged or stepped flow is: it follows page, step, slide and snap changes.
public interface ScrollIndicator {
    void onIndexChanged(int itemIndex, int scrollOffset);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float offset, int edgeOffsetPx);

    void onPageSelected(int page);

    void onRangeChanged(int lastItemIndex, int maxIndex);

    void onStepSelected(int stepId);

    void onStepDeselected(int stepId);

    void onSlideChanged(Slide lastSlide, Slide newSlide);

    void onSlideOffset(float fromX, float fromY, Slide currentSlide);

    void onViewAttached(View view);

    void onSnap(int start, int end);
}
