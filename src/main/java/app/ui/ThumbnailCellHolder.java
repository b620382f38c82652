/*
 * Caches the views of one thumbnail-style collection cell: its root, the
 * SavedCollectionThumbnailView that shows either one cover or a four-image grid, and the name
 * label, each found once by id.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.save.ui.collections.SavedCollectionThumbnailView;

import info.greensoft.igplus.R;

public final class ThumbnailCellHolder {
    public final ViewGroup root;
    public final SavedCollectionThumbnailView thumbnail;
    public final TextView name;

    public ThumbnailCellHolder(final ViewGroup viewGroup) {
        root = viewGroup;
        thumbnail = (SavedCollectionThumbnailView) viewGroup.findViewById(R.id.saved_collection_thumbnail);
        name = (TextView) viewGroup.findViewById(R.id.saved_collection_name);
    }
}
