/*
 * Shows the store's items in a plain list adapter, one row per item, and keeps an index from post
 * id to position for the model holders. update must run after the store changes, because it
 * rebuilds that index and notifies the list, and getModelHolder reads only the index.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.HashMap;
import java.util.Map;

// Lists a feed's posts, each as its author's name over its square picture, and a suggested unit as its title.
public final class FeedAdapterHelper extends BaseAdapter {
    public final FeedItemStore store = new FeedItemStore();
    private final Context context;
    /**
     * Maps a post id to a holder with its position; only update fills it.
     */
    private final Map<String, ModelHolder> holders = new HashMap<>();

    public FeedAdapterHelper(Context context) {
        this.context = context;
    }

    public static void update(FeedAdapterHelper helper) {
        helper.holders.clear();
        // Only FeedItems with an id are indexed. When two share an id, the later position wins.
        for (int i = 0; i < helper.store.items.size(); i++) {
            Object item = helper.store.items.get(i);
            if (item instanceof FeedItem && ((FeedItem) item).getId() != null) {
                ModelHolder holder = new ModelHolder();
                holder.position = i;
                helper.holders.put(((FeedItem) item).getId(), holder);
            }
        }
        helper.notifyDataSetChanged();
    }

    public ModelHolder getModelHolder(FeedItem feedItem) {
        // Returns null for a post that was not indexed at the last update.
        return this.holders.get(feedItem.getId());
    }

    @Override
    public int getCount() {
        return this.store.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.store.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a LinearLayout. Its children are read by index,
        // in the order createRow adds them: title first, then image.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : createRow();
        TextView title = (TextView) row.getChildAt(0);
        IgImageView image = (IgImageView) row.getChildAt(1);
        Object item = getItem(position);
        // A post put in as its media (the spotlight feed's first one) shows as a post.
        if (item instanceof Media) {
            item = FeedItem.forMedia((Media) item);
        }
        if (item instanceof FeedItem) {
            Media media = ((FeedItem) item).getMedia();
            User user = media != null ? media.getUser() : ((FeedItem) item).user;
            title.setText(user != null ? user.getUsername() : ((FeedItem) item).username);
            image.setVisibility(View.VISIBLE);
            // Setting the height to the parent's width makes the full-width picture square. Before
            // the parent is measured, it falls back to wrap content.
            image.getLayoutParams().height = parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            image.setUrl(media != null ? media.getImageUrl() : ((FeedItem) item).imageUrl);
        } else {
            // Any other item shows only a title, which is null if the item has none, and hides the
            // picture so it takes no space.
            title.setText(item instanceof MediaItemSource ? ((MediaItemSource) item).title : null);
            image.setVisibility(View.GONE);
        }
        return row;
    }

    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this.context);
        int padding = ViewUtils.dpToPx(this.context, 12);
        title.setPadding(padding, padding, padding, padding);
        title.getPaint().setFakeBoldText(true);
        row.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        IgImageView image = new IgImageView(this.context);
        image.setScaleType(IgImageView.ScaleType.CENTER_CROP);
        row.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
