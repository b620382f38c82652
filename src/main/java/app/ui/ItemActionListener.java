package app.ui;

// What a collection row asks its screen to do: open a tapped item, start its video, follow its call to action.
public interface ItemActionListener extends CtaCallback, FeedMediaActions {
    void onCollectionItemTapped(FeedItem item, CarouselState state, int position, int childIndex);

    void onCollectionVideoPlayClicked(FeedItem item, CarouselState state, int position);
}
