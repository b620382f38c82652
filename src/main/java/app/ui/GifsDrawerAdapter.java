/*
 * Feeds the GIF list. Type 1 cells show one entry of gifItems through a loading drawable, and an
 * optional type 2 cell at position 0 offers a random pick. GifsDrawer replaces gifItems and sets
 * showRandomItem before notifying. Both kinds of cell report taps to the shared host through their
 * click listeners.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class GifsDrawerAdapter extends RecyclerAdapter {
    public final Context context;
    /**
     * Replaced wholesale by GifsDrawer.handleResponse; positions map onto it with a shift of one
     * while the random cell is shown.
     */
    public final List gifItems = new ArrayList();
    public final UserSession userSession;
    private final GifsDrawerHost host;
    /**
     * GifsDrawer sets this only when there are at least two items, so the random pick below never
     * draws from an empty list.
     */
    public boolean showRandomItem;

    public GifsDrawerAdapter(Context context, UserSession userSession, GifsDrawerHost gifsDrawerHost) {
        this.context = context;
        this.userSession = userSession;
        this.host = gifsDrawerHost;
    }

    @Override
    public final int getItemCount() {
        int size = this.gifItems.size();
        // Three GIFs with the random cell give a count of 4: position 0 is the random cell, and
        // positions 1 to 3 map to indices 0 to 2.
        return this.showRandomItem ? size + 1 : size;
    }

    @Override
    public final int getItemViewType(int position) {
        // The random item, when shown, occupies the first position
        if (!this.showRandomItem || position != 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 1:
                int index;
                if (this.showRandomItem) {
                    index = position - 1;
                } else {
                    index = position;
                }
                GifItem gifItem = (GifItem) this.gifItems.get(index);
                GifViewHolder gifViewHolder = (GifViewHolder) viewHolder;
                GifsDrawerHost gifsDrawerHost = this.host;
                Context context = gifViewHolder.imageView.getContext();
                // The aspect ratio uses float division, so a 300x200 preview gives 1.5.
                GifLoadingDrawable gifLoadingDrawable = new GifLoadingDrawable(context, gifViewHolder.userSession, gifItem.previewMedia.url, null, (float) gifItem.previewMedia.width / gifItem.previewMedia.height, context.getResources().getDimensionPixelSize(R.dimen.direct_gifs_drawer_loading_bar_stroke_width), 0, context.getResources().getDimensionPixelSize(R.dimen.direct_gifs_drawer_item_height), ColorResources.getColor(context, R.color.black_20_transparent), ColorResources.getColor(context, R.color.black_60_transparent));
                gifViewHolder.imageView.setImageDrawable(gifLoadingDrawable);
                // A new click helper is attached on every bind, so the listener holds the item now
                // bound to this reused cell.
                AvatarViewBuilder clickTargetHelper = new AvatarViewBuilder(gifViewHolder.container);
                clickTargetHelper.listener = new GifItemClickListener(gifViewHolder, gifsDrawerHost, gifItem);
                clickTargetHelper.attach();
                return;
            case 2:
                // A new pick is made on every bind, so scrolling the cell away and back can offer
                // a different GIF.
                Random random = new Random();
                RandomGifViewHolder randomGifViewHolder = (RandomGifViewHolder) viewHolder;
                List list = this.gifItems;
                // nextInt(size) can pick any item, including the last one.
                GifItem randomItem = (GifItem) list.get(random.nextInt(list.size()));
                GifItem randomGifItem = new GifItem(GifMedia.copy(randomItem.previewMedia), GifMedia.copy(randomItem.media));
                GifsDrawerHost gifsDrawerHost2 = this.host;
                AvatarViewBuilder clickTargetHelper2 = new AvatarViewBuilder(randomGifViewHolder.itemContainer);
                clickTargetHelper2.listener = new RandomGifClickListener(randomGifViewHolder, gifsDrawerHost2, randomGifItem);
                clickTargetHelper2.attach();
                return;
            default:
                return;
        }
    }

    @Override
    public final ItemPosition onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        switch (viewType) {
            case 1:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.thread_gifs_drawer_item, viewGroup, false);
                return new GifViewHolder(inflate, this.userSession);
            case 2:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.thread_gifs_drawer_random_item, viewGroup, false);
                return new RandomGifViewHolder(inflate);
            default:
                // getItemViewType only returns 1 or 2, so any other type reaching this point
                // throws.
                throw new IllegalStateException("Unknown viewtype: " + viewType);
        }
    }
}
