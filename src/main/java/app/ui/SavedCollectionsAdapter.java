/*
 * Shows the user's saved collections as cover cells in a recycler adapter. A cell is marked
 * selected when its collection id is among the current media's collection ids. The caller fills
 * collections and sets selectionState. Clicks and touches go to per-row listeners that receive
 * this adapter.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.save.model.SavedCollection;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class SavedCollectionsAdapter extends RecyclerAdapter {
  public final Context context;
  public final List<SavedCollection> collections = new ArrayList<>();
  public final CollectionSelectionListener listener;
  public Media selectionState;

  public SavedCollectionsAdapter(Context paramContext,
      CollectionSelectionListener paramCollectionSelectionListener) {
    this.context = paramContext;
    this.listener = paramCollectionSelectionListener;
  }

  @Override
  public final int getItemCount() {
    return this.collections.size();
  }

  @Override
  public final void onBindViewHolder(BaseViewHolder base, int position) {
    CollectionViewHolder viewHolder = (CollectionViewHolder) base;
    List<SavedCollection> collections = this.collections;
    Object item = collections.get(position);
    SavedCollection saved = (SavedCollection) item;

    // Visibility and selection are reset before the early return, so a recycled holder never keeps
    // a previous row's check mark.
    viewHolder.nameText.setVisibility(View.VISIBLE);
    viewHolder.coverImage.setSelected(false);

    // A collection without an id gets only this reset; its name, image and listeners are not
    // updated.
    if (saved.id == null) {
      return;
    }

    Resources resources = this.context.getResources();
    int dimension = R.dimen.save_to_collections_saved_collection_size;
    int size = resources.getDimensionPixelSize(dimension);

    Media cover = saved.coverMedia;

    String coverUrl = null;
    if (cover != null) {
      coverUrl = cover.getImageUrl(size);
    }

    if (coverUrl != null) {
      viewHolder.coverImage.setUrl(coverUrl);
    } else {
      // Clearing the image keeps a recycled cell from showing another collection's cover when this
      // one has no URL.
      viewHolder.coverImage.clearImage();
    }

    // selectionState must be set before any row with an id is bound.
    boolean containsCollection = this.selectionState.collectionIds.contains(saved.id);
    viewHolder.coverImage.setSelected(containsCollection);

    TextView nameText = viewHolder.nameText;
    String name = saved.name;
    nameText.setText(name);

    // New listeners are made on each bind, so every cell refers to the collection and holder it
    // currently shows.
    CollectionClickListener clickListener = 
    		new CollectionClickListener(this, saved);
    viewHolder.itemView.setOnClickListener(clickListener);

    CollectionTouchListener touchListener = 
      new CollectionTouchListener(this, viewHolder);
    viewHolder.itemView.setOnTouchListener(touchListener);
  }

  @Override
  public final BaseViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
    LayoutInflater inflater = LayoutInflater.from(this.context);
    int layoutResId = R.layout.save_to_collections_saved_collection;
    LinearLayout itemView = (LinearLayout) inflater.inflate(layoutResId, paramViewGroup, false);
    CollectionViewHolder holder =
        new CollectionViewHolder(itemView);
    return holder;
  }
}
