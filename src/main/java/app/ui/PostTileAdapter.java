/*
 * Keeps its own list of posts and binds each one to a square image view built in code, sized from
 * the product tile dimension. setItems replaces the whole list and redraws every row.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// A carousel of square tiles, one post each, its picture as the tile.
public abstract class PostTileAdapter extends RecyclerAdapter {
    private final Context context;
    public final List<Object> items = new ArrayList<>();

    protected PostTileAdapter(Context context) {
        this.context = context;
    }

    /**
     * The items are copied into this list, so later changes to the caller's list only show after
     * setItems is called again.
     */
    public void setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IgImageView tile = new IgImageView(this.context);
        int size = this.context.getResources().getDimensionPixelSize(R.dimen.product_tile_size);
        tile.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new BaseViewHolder(tile);
    }

    /**
     * Every item must be a Media, or the cast fails when its row binds.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((IgImageView) holder.root).setUrl(((Media) this.items.get(position)).getImageUrl());
    }
}
