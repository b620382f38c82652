/*
 * Caches the views of one draft grid item and records which draft is bound to it. It implements
 * DraftBindable, and DraftsAdapter passes it to the thumbnail loader together with the draft;
 * setBitmap then places the loaded image in the thumbnail view.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnera.common.gallery.Draft;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

import info.greensoft.igplus.R;

public final class DraftViewHolder implements DraftBindable {
    public final ColorFilterAlphaImageView albumIndicator;
    public final CheckBox checkBox;
    /**
     * Assigned by DraftsAdapter on each bind, before the thumbnail load starts; it is null until
     * the first bind.
     */
    public Draft draft;
    public final TextView durationText;
    public final View shoppingIndicator;
    public final ConstrainedImageView thumbnail;

    @Override
    public final boolean matchesDraft(Draft draft) {
        // Compares against the bound draft with Draft.equals, so this needs a prior bind.
        return this.draft.equals(draft);
    }

    @Override
    public final void setBitmap(Draft draft, Bitmap bitmap) {
        // Sets the bitmap on the thumbnail whatever the draft argument is, then invalidates to
        // force a redraw.
        this.thumbnail.setImageBitmap(bitmap);
        this.thumbnail.invalidate();
    }

    public DraftViewHolder(View view) {
        this.thumbnail = (ConstrainedImageView) view.findViewById(R.id.draft_imageview);
        this.checkBox = (CheckBox) view.findViewById(R.id.media_toggle);
        this.durationText = (TextView) view.findViewById(R.id.video_duration);
        this.shoppingIndicator = view.findViewById(R.id.shopping_indicator);
        this.albumIndicator = (ColorFilterAlphaImageView) view.findViewById(R.id.album_indicator);
    }
}
