package app.ui;

import android.view.ViewGroup;

import java.util.List;

// A banner over the action bar that rotates through feed items on a gradient.
public interface GradientBannerHost {
    FeedItem currentItem();

    void setItems(List items);

    void setVisible(boolean visible);

    boolean shouldAnimate();

    void attachTo(ViewGroup viewGroup);

    void detachFrom(ViewGroup viewGroup);

    int bannerHeight();

    int[] gradientColors();

    default void bind(List items) {
        setItems(items);
    }
}
