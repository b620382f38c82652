/*
 * Binds draft items for the manage-drafts grid. getView inflates draft_item once per view and tags
 * it with a DraftViewHolder. On every call it then sets the checkbox from the DraftSelection
 * state, routes thumbnail clicks to the fragment, records the draft on the holder and asks the
 * ThumbnailLoader to fill it. Type indicators and the accessibility description follow the draft's
 * kind: album, video or photo.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnera.common.gallery.Draft;
import com.dalnera.creation.fragment.ManageDraftsFragment;

import info.greensoft.igplus.R;

public final class DraftsAdapter extends RowAdapter {
    private final Context context;
    private final ManageDraftsFragment draftsFragment;
    private final ThumbnailLoader thumbnailLoader;

    public DraftsAdapter(Context context, ThumbnailLoader thumbnailLoader, ManageDraftsFragment manageDraftsFragment) {
        this.context = context;
        this.thumbnailLoader = thumbnailLoader;
        this.draftsFragment = manageDraftsFragment;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object state) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.draft_item, viewGroup, false);
            view.setTag(new DraftViewHolder(view));
        }
        // state must be a DraftSelection: selectionMode decides whether the checkbox shows, and
        // checked sets its value.
        DraftSelection draftSelection = (DraftSelection) state;
        DraftViewHolder draftViewHolder = (DraftViewHolder) view.getTag();
        Context context = view.getContext();
        Draft draft = (Draft) item;
        boolean selectionMode = draftSelection.selectionMode;
        boolean checked = draftSelection.checked;
        ThumbnailLoader thumbnailLoader = this.thumbnailLoader;
        ManageDraftsFragment manageDraftsFragment = this.draftsFragment;
        draftViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Outside selection mode the checkbox is GONE, and its checked value is left as it was.
        if (selectionMode) {
            draftViewHolder.checkBox.setVisibility(View.VISIBLE);
            draftViewHolder.checkBox.setChecked(checked);
        } else {
            draftViewHolder.checkBox.setVisibility(View.GONE);
        }
        // A new listener per bind ties the click to this draft rather than to whatever draft the
        // recycled view showed before.
        draftViewHolder.thumbnail.setOnClickListener(new DraftClickListener(manageDraftsFragment, draft));
        // Set before load, so matchesDraft on this holder already compares against the new draft.
        draftViewHolder.draft = draft;
        thumbnailLoader.load(draft, draftViewHolder);
        draftViewHolder.shoppingIndicator.setVisibility(draft.shoppable ? View.VISIBLE : View.GONE);
        int descriptionRes;
        // Album is tested before video, so a draft that reports both shows the album indicator and
        // no duration.
        if (draft.isAlbum()) {
            draftViewHolder.durationText.setVisibility(View.GONE);
            draftViewHolder.albumIndicator.setVisibility(View.VISIBLE);
            descriptionRes = R.string.gallery_album_thumbnail;
        } else if (draft.isVideo()) {
            draftViewHolder.durationText.setText(draft.getDurationText());
            draftViewHolder.durationText.setVisibility(View.VISIBLE);
            draftViewHolder.albumIndicator.setVisibility(View.GONE);
            descriptionRes = R.string.gallery_video_thumbnail;
        } else {
            draftViewHolder.durationText.setVisibility(View.GONE);
            draftViewHolder.albumIndicator.setVisibility(View.GONE);
            descriptionRes = R.string.gallery_photo_thumbnail;
        }
        // Resolved with the view's context, giving the album, video or photo thumbnail text chosen
        // above.
        draftViewHolder.thumbnail.setContentDescription(context.getString(descriptionRes));
        return view;
    }

    @Override
    public final void applySelection(RowViewHolder rowViewHolder, Object item, Object state) {
        Draft draft = (Draft) item;
        DraftSelection draftSelection = (DraftSelection) state;
        // Every draft row selects index 0, whatever the draft or selection state.
        rowViewHolder.setSelectedIndex(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
