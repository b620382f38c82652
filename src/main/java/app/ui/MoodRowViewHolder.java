/*
 * Binds one mood row in a music results list: it shows the mood's name and cover art and sets a
 * click listener for that mood. The constructor finds the views and styles the cover once, and
 * bind then updates only the text, the image and the listener for each item.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;
import com.dalnera.creation.capture.quickcapture.music.MusicOverlayResultsListController;
import com.dalnera.reels.music.model.MusicSearchItem;
import com.dalnera.reels.music.model.MusicSearchMood;

import info.greensoft.igplus.R;

public final class MoodRowViewHolder extends BaseViewHolder {
    public final MusicOverlayResultsListController controller;
    public final RoundedCornerImageView coverPhoto;
    public final TextView groupingName;

    public MoodRowViewHolder(View itemView, MusicOverlayResultsListController controller) {
        super(itemView);
        this.controller = controller;
        this.groupingName = (TextView) itemView.findViewById(R.id.grouping_name);
        this.coverPhoto = (RoundedCornerImageView) itemView.findViewById(R.id.cover_photo);

        // The cover uses the same padding and corner radius dimensions as track rows, and
        // center-crop scaling makes the art fill its view.
        Context context = super.itemView.getContext();
        this.coverPhoto.setBackground(RoundedBackgroundFactory.create(context,
                context.getResources().getDimension(R.dimen.music_search_row_image_padding),
                context.getResources().getDimension(R.dimen.music_album_art_corner_radius)));
        this.coverPhoto.scaleType = ImageScaleType.CENTER_CROP;
    }

    @Override
    public final void bind(Object item) {
        // The item must be a MusicSearchItem whose mood is set; any other type fails the cast.
        MusicSearchItem searchItem = (MusicSearchItem) item;
        MusicSearchMood mood = searchItem.mood;

        groupingName.setText(mood.name);
        ImageLoader2.setAlbumArt(coverPhoto, mood.coverImage);
        // A new listener is set on every bind, so a reused row never keeps the click target of the
        // mood it showed before.
        super.itemView.setOnClickListener(new MoodClickListener(this, mood));
    }
}
