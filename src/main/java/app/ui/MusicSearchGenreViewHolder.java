/*
 * Row holder for one genre in the music search results. The constructor finds the title and cover
 * views and gives the cover a rounded background with center crop. bind shows the genre name,
 * loads its art from the image URL, and installs a click listener carrying this holder and the
 * genre.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;
import com.dalnera.creation.capture.quickcapture.music.MusicOverlayResultsListController;
import com.dalnera.reels.music.model.MusicSearchGenre;
import com.dalnera.reels.music.model.MusicSearchItem;

import info.greensoft.igplus.R;

public final class MusicSearchGenreViewHolder extends MusicSearchRowHolder {
    public final RoundedCornerImageView coverImage;
    public final TextView titleView;
    public final MusicOverlayResultsListController controller;

    public MusicSearchGenreViewHolder(View itemView, MusicOverlayResultsListController controller) {
        super(itemView);
        this.controller = controller;
        this.titleView = (TextView) itemView.findViewById(R.id.grouping_name);
        this.coverImage = (RoundedCornerImageView) itemView.findViewById(R.id.cover_photo);
        Context context = super.itemView.getContext();
        // The background's padding and corner radius come from the music search dimensions.
        this.coverImage.setBackground(RoundedBackgroundFactory.create(context, context.getResources().getDimension(R.dimen.music_search_row_image_padding), context.getResources().getDimension(R.dimen.music_album_art_corner_radius)));
        this.coverImage.scaleType = ImageScaleType.CENTER_CROP;
    }

    @Override
    public final void bind(Object object) {
        MusicSearchGenre genre = ((MusicSearchItem) object).genre;
        this.titleView.setText(genre.name);
        AlbumArtBinder.setAlbumArt(this.coverImage, genre.imageUrl);
        // A new listener is installed on each bind, so clicks on a recycled row refer to the genre
        // bound last.
        super.itemView.setOnClickListener(new GenreClickListener(this, genre));
    }
}
