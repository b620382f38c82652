/*
 * Feeds a grid of gallery media to a recycler. replaceItems swaps the whole list and refreshes;
 * binding resets a recycled cell before asking thumbLoader to load the medium's thumbnail.
 * Selection circles follow selectionMode, and videos get a duration label.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.gallery.GalleryItem;
import com.dalnera.common.gallery.Medium;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GalleryGridAdapter extends RecyclerAdapter
  implements GalleryAdapterContract
{
  public static final Map cache = new HashMap();
  public final List items = new ArrayList();
  public final GalleryItemCallback itemListener;
  public final int itemSize;
  public final GallerySelectionHandler thumbLoader;
  public final TrayState selectionListener;
  public boolean selectionMode;

  public GalleryGridAdapter(GallerySelectionHandler thumbLoader, TrayState selectionListener, int itemSize, GalleryItemCallback itemListener)
  {
    this.thumbLoader = thumbLoader;
    this.selectionListener = selectionListener;
    this.itemSize = itemSize;
    this.itemListener = itemListener;
  }

  @Override
  public final void onItemChanged(GalleryItem item, boolean useAnimation, boolean shrinkAdjacent) {}

  @Override
  public final List getPlaceholderItems()
  {
    // Returns a new empty list on every call.
    return new ArrayList();
  }

  @Override
  public final void replaceItems(List items, String placeholderKey)
  {
    // The given items are copied into the adapter's own list, so later changes to the caller's
    // list don't show until the next replace.
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount()
  {
    return items.size();
  }

  @Override
  public final long getItemId(int position)
  {
    // Ids come from the hash of the medium's path, so two media whose paths hash equally
    // share an id.
    return ((Medium)items.get(position)).path.hashCode();
  }

  @Override
  public final void onBindViewHolder(BaseViewHolder b, int position)
  {
    GalleryGridItemViewHolder holder = (GalleryGridItemViewHolder)b;
    Medium medium = (Medium)items.get(position);
    holder.medium = medium;
    // A recycled holder may still carry the layout listener from its previous item; it is removed
    // before the new medium loads.
    if (holder.layoutListener != null)
    {
      holder.thumbnail.removeOnLayoutChangeListener(holder.layoutListener);
      holder.layoutListener = null;
    }
    // Placeholder background, cleared image and unit scale undo whatever the previous item left,
    // before loading starts.
    holder.thumbnail.setBackground(holder.placeholder);
    holder.thumbnail.setImageDrawable(null);
    holder.thumbnail.setScaleX(1.0F);
    holder.thumbnail.setScaleY(1.0F);
    thumbLoader.load(medium, holder);
    // holder.pending is passed to the show/hide calls and to updateSelection and then cleared, so
    // it affects only this bind.
    if (selectionMode)
    {
      ViewAnimator.setViewsVisible(holder.pending, holder.selectionCircle);
    } else {
      ViewAnimator.setViewsHidden(holder.pending, holder.selectionCircle);
    }
    holder.updateSelection(holder.pending);
    holder.pending = false;
    // Only videos show the label, holding the medium's formatted duration; other media hide it
    // with GONE.
    if (medium.isVideo())
    {
      holder.label.setVisibility(View.VISIBLE);
      holder.label.setText(medium.getFormattedDuration());
    } else {
      holder.label.setVisibility(View.GONE);
    }
  }

  @Override
  public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_grid_item, parent, false);
    // Each cell is sized to itemSize before its holder is created.
    ViewUtils.setViewSize(itemView, itemSize);
    return new GalleryGridItemViewHolder(this, itemView, itemListener);
  }
}
