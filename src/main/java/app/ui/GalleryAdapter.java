/*
 * RecyclerView adapter for a strip of media items. Callers fill items with Medium objects. Each
 * row is a gallery_item view wrapped in a GalleryItemViewHolder that is given thumbnailCallback.
 * Binding stores the medium on the holder and hands both to selectionHandler.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.gallery.Medium;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class GalleryAdapter extends RecyclerAdapter {
    /**
     * Filled by callers; nothing here notifies the adapter, so callers must do so after changing
     * the list.
     */
    public final ArrayList items = new ArrayList();
    public final GallerySelectionHandler selectionHandler;
    public final QuickCaptureRecentGallery thumbnailCallback;

    public GalleryAdapter(GallerySelectionHandler selectionHandler, QuickCaptureRecentGallery thumbnailCallback) {
        this.selectionHandler = selectionHandler;
        this.thumbnailCallback = thumbnailCallback;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        GalleryItemViewHolder viewHolder = (GalleryItemViewHolder) holder;
        viewHolder.medium = (Medium) items.get(position);
        // The image is cleared and the scale reset because a recycled holder can still carry the
        // previous medium's bitmap or a leftover press scale.
        viewHolder.imageView.setImageDrawable(null);
        viewHolder.imageView.setScaleX(1.0f);
        viewHolder.imageView.setScaleY(1.0f);
        // The medium is stored before this call, so the holder's matches() already compares
        // against the new item.
        this.selectionHandler.bind(viewHolder.medium, viewHolder);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new GalleryItemViewHolder(view, this.thumbnailCallback);
    }
}
