/*
 * Adapter for a horizontal tray of captured bitmaps. Each item is a ThumbnailItem whose id serves
 * as the stable id. Each bound view gets a new ThumbnailDrawable built with the adapter's corner
 * radius and image size. Items are appended through addThumbnail, while the controller clears the
 * public list directly.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailTrayAdapter extends RecyclerAdapter {

    public final int cornerRadius;
    public final int imageSize;
    public final int trayHeight;
    public final List thumbnails = new ArrayList();

    public ThumbnailTrayAdapter(final Context context, final int imageSize) {
        this.imageSize = imageSize;
        final Resources resources = context.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The dimension is already in pixels and is used as is.
        trayHeight = resources.getDimensionPixelSize(R.dimen.multi_capture_thumbnail_tray_height);
        cornerRadius = resources.getDimensionPixelSize(R.dimen.multi_capture_thumbnail_corner_radius);
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    @Override
    public long getItemId(final int position) {
        return ((ThumbnailItem) thumbnails.get(position)).id;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_capture_thumbnail, parent, false);
        // Every created item view is forced to the tray height.
        ViewUtils.setViewHeight(view, trayHeight);
        return new ThumbnailViewHolder(this, view);
    }

    /**
     * A new drawable is created on every bind, so progress set on an earlier drawable is not
     * carried over.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, final int position) {
        ((ThumbnailViewHolder) viewHolder).imageView.setImageDrawable(
                new ThumbnailDrawable(((ThumbnailItem) thumbnails.get(position)).bitmap, cornerRadius, imageSize));
    }

    public void addThumbnail(final Bitmap bitmap) {
        thumbnails.add(new ThumbnailItem(bitmap));
        // Reports only the new last position. For example, after a third add this is position 2,
        // count 1.
        super.observable.notifyItemRangeInserted(thumbnails.size() - 1, 1);
    }
}
