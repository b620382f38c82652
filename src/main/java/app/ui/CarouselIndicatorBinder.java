package app.ui;

import android.view.View;

// Shows the open indicator of a carousel post in its like bar, hidden for other posts.
public final class CarouselIndicatorBinder {
    public static void bind(ImageIndicatorHolder holder, FeedItem item, CarouselState state) {
        if (item.isCarousel()) {
            holder.media = item.getMedia();
            ImageIndicatorHolder.getImageView(holder).setVisibility(View.VISIBLE);
            ImageIndicatorHolder.getImageView(holder).setImageResource(state.isExpanded
                    ? info.greensoft.igplus.R.drawable.wam_open : info.greensoft.igplus.R.drawable.wam_close);
        } else if (holder.imageView != null) {
            holder.imageView.setVisibility(View.GONE);
        }
    }
}
