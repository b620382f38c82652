/*
 * Caches the views of one legacy collection cell: the root cast to a FrameLayout, its cover image
 * and its name label, each looked up once by resource id so later binds reuse them.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class CollectionCellHolder {
    public final FrameLayout frame;
    public final IgImageView image;
    public final TextView name;

    public CollectionCellHolder(final ViewGroup viewGroup) {
        frame = (FrameLayout) viewGroup;
        image = (IgImageView) viewGroup.findViewById(R.id.saved_collection_image);
        name = (TextView) viewGroup.findViewById(R.id.saved_collection_name);
    }
}
