/*
 * Recycler adapter for the upload gallery. Position 0 is always a text header about upload limits,
 * and positions 1 to n show items 0 to n-1, which arrive through setMedia. Item cells are reset on
 * bind and then filled asynchronously: GallerySelectionHandler loads the thumbnail and calls back
 * into IgtvGalleryItemViewHolder. The header text depends on the picker mode. Video upload shows
 * duration and aspect-ratio limits from experiment flags, and any other mode shows the cover photo
 * aspect-ratio hint.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.gallery.GalleryItem;
import com.dalnera.common.gallery.Medium;
import com.dalnera.igtv.uploadflow.IGTVUploadGalleryFragment;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class IgtvUploadGalleryAdapter extends RecyclerAdapter implements GalleryMediaListener {
    private final Context context;
    private final IGTVUploadGalleryFragment fragment;
    private final GalleryPickerMode pickerMode;
    /**
     * Holds Medium objects; setMedia clears and refills this same list instead of replacing it.
     */
    private List items;
    private final GallerySelectionHandler thumbnailLoader;
    private final int thumbnailSize;


    public IgtvUploadGalleryAdapter(Context context, IGTVUploadGalleryFragment fragment, GalleryPickerMode pickerMode, GallerySelectionHandler thumbnailLoader, int size) {
        this.items = new ArrayList();
        this.context = context;
        this.fragment = fragment;
        this.pickerMode = pickerMode;
        this.thumbnailLoader = thumbnailLoader;
        this.thumbnailSize = size;
    }

    @Override
    public final int getItemCount() {
        // The extra one is the header, so an empty gallery still has one row.
        return 1 + this.items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof IgtvGalleryItemViewHolder) {
            IgtvGalleryItemViewHolder itemViewHolder = (IgtvGalleryItemViewHolder) holder;
            // Shifted by one to skip the header, so position 3 reads items[2].
            Medium medium = (Medium) this.items.get(position - 1);
            GallerySelectionHandler loader = this.thumbnailLoader;
            // Clearing the old bitmap, label and listener first keeps a recycled cell from showing
            // or opening the previous medium while the new thumbnail loads.
            itemViewHolder.thumbnailView.setImageBitmap(null);
            itemViewHolder.durationLabel.setVisibility(View.GONE);
            itemViewHolder.thumbnailView.setOnClickListener(null);
            // Set before loading so that isSameMedium matches the medium being requested.
            itemViewHolder.medium = medium;
            loader.loadThumbnail(medium, itemViewHolder);
            return;
        }
        // Any holder that is not an item cell is taken to be the header, which getItemViewType
        // places only at position 0.
        GalleryTextViewHolder galleryTextViewHolder2 = (GalleryTextViewHolder) holder;
        Context context = this.context;
        if (this.pickerMode == GalleryPickerMode.PICK_UPLOAD_VIDEO) {
            boolean booleanValue = ExperimentFlags.IGTV_WEB_UPLOAD_WHITELISTED.get();
            int messageRes = R.string.igtv_invalid_duration_and_aspect_ratio_for_upload_whitelisted_web;
            if (!booleanValue) {
                messageRes = R.string.igtv_invalid_duration_and_aspect_ratio_for_upload_non_whitelisted_web;
            }
            // The maximum flag is in seconds and shown as whole minutes by integer division: 900
            // gives 15, and 630 gives 10.
            galleryTextViewHolder2.textView.setText(context.getString(messageRes, ExperimentFlags.IGTV_MIN_UPLOAD_DURATION.get(), Integer.valueOf(ExperimentFlags.IGTV_MAX_UPLOAD_DURATION_SECONDS.get().intValue() / 60)));
            return;
        }
        galleryTextViewHolder2.textView.setText(context.getString(R.string.igtv_aspect_ratio_for_cover_photo_upload));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 0) {
            return new GalleryTextViewHolder(from.inflate(R.layout.upload_gallery_text_view, viewGroup, false));
        }
        View inflate = from.inflate(R.layout.upload_gallery_item, viewGroup, false);
        // Only item cells are resized to thumbnailSize; the header keeps its inflated layout size.
        ViewUtils.setSize(inflate, this.thumbnailSize);
        return new IgtvGalleryItemViewHolder(this.fragment, inflate);
    }

    @Override
    public final List createEmptyList() {
        return new ArrayList();
    }

    @Override
    public final void setMedia(List list, String folderName) {
        this.items.clear();
        this.items.addAll(list);
        // Refreshes every row, header included.
        super.notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // 0 for the header, 1 for media; onCreateViewHolder branches on exactly these values.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final void onMediumSelectionChanged(GalleryItem galleryItem, boolean selected, boolean animate) {
    }
}
