package app.ui;

/** Told how far the camera and inbox pages have scrolled. */
public interface PageScrollListener {
    void onPageScrolled(PageScrollEvent event);
}
