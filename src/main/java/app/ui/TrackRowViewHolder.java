/*
 * Binds one song row in a music results list: the title, with an explicit marker when the track is
 * flagged, the artist, the cover art, and a preview button whose drawable reflects the playback
 * state. The constructor finds the views and prepares the drawables once. bind draws the row in
 * the UNSET state, and bindTrack lets a caller redraw the same row for a given playback update.
 * Each bind sets a row click listener and a preview click listener; the preview listener also
 * holds the state the row was drawn with.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;
import com.dalnera.creation.capture.quickcapture.music.MusicOverlayResultsListController;
import com.dalnera.reels.music.model.MusicSearchItem;
import com.dalnera.reels.music.model.MusicSearchTrack;

import info.greensoft.igplus.R;

public final class TrackRowViewHolder extends BaseViewHolder {
    public final MusicOverlayResultsListController controller;
    private final RoundedCornerImageView coverView;
    /**
     * A tinted drawable built once in the constructor and reused on every bind of an explicit
     * track.
     */
    private final Drawable explicitIcon;
    private final TextView artistView;
    private final ImageView previewButton;
    /**
     * Shown in the preview button; bindTrack sets its state and progress, then invalidates it.
     */
    public final PlayPreviewButtonDrawable previewDrawable;
    private final TextView titleView;

    public TrackRowViewHolder(View itemView, MusicOverlayResultsListController controller) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.song_title);
        this.artistView = (TextView) itemView.findViewById(R.id.artist_name);
        this.coverView = (RoundedCornerImageView) itemView.findViewById(R.id.cover_photo);
        this.previewButton = (ImageView) itemView.findViewById(R.id.preview_button);

        Context context = super.itemView.getContext();
        this.previewDrawable = new PlayPreviewButtonDrawable(context);
        this.previewButton.setImageDrawable(this.previewDrawable);
        Drawable explicitDrawable = ColorResolver.getDrawable(context, R.drawable.music_explicit);
        // mutate gives this drawable its own state, so the SRC_IN tint does not change other uses
        // of the same resource.
        explicitDrawable.mutate().setColorFilter(
                ColorResolver.getColor(context, R.color.white_40_transparent),
                PorterDuff.Mode.SRC_IN);
        this.explicitIcon = explicitDrawable;
        // Sets the gap between the title text and the explicit icon drawn at its end.
        this.titleView.setCompoundDrawablePadding(
                context.getResources().getDimensionPixelSize(R.dimen.music_search_row_explicit_icon_padding));
        this.coverView.setBackground(RoundedBackgroundFactory.create(context,
                context.getResources().getDimension(R.dimen.music_search_row_image_padding),
                context.getResources().getDimension(R.dimen.music_album_art_corner_radius)));
        this.coverView.scaleType = ImageScaleType.CENTER_CROP;
        this.controller = controller;
    }

    @Override
    public final void bind(Object item) {
        // A plain bind always starts from UNSET, so the preview button shows as stopped.
        bindTrack((MusicSearchItem) item, PlaybackUpdate.UNSET);
    }

    public final void bindTrack(MusicSearchItem searchItem, PlaybackUpdate playbackState) {
        MusicSearchTrack track = searchItem.track;

        titleView.setText(track.title);
        Drawable explicitIcon = track.isExplicit ? this.explicitIcon : null;
        // The icon goes in the end slot; null clears an icon left over from a previously bound
        // explicit track.
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, explicitIcon, null);

        artistView.setText(track.artistName);
        ImageLoader2.setAlbumArt(coverView, track.coverImage);

        // A track without a preview URL hides the button with INVISIBLE rather than GONE, so it
        // keeps its space and the row layout does not shift.
        if (track.previewUrl == null) {
            previewButton.setVisibility(View.INVISIBLE);
        } else {
            previewButton.setVisibility(View.VISIBLE);
            // Maps the update to a drawable state: UNSET becomes STOPPED, PREPARING becomes
            // LOADING and PREPARED becomes PLAYING. Any other value leaves the previous state in
            // place.
            switch (playbackState) {
                case UNSET:
                    previewDrawable.state = PlaybackState.STOPPED;
                    previewDrawable.invalidateSelf();
                    break;
                case PREPARING:
                    previewDrawable.state = PlaybackState.LOADING;
                    previewDrawable.invalidateSelf();
                    break;
                case PREPARED:
                    previewDrawable.state = PlaybackState.PLAYING;
                    previewDrawable.invalidateSelf();
                    break;
            }
            // The clamp of 0 into the range 0 to 1 yields 0, so progress resets to zero on every
            // bind.
            previewDrawable.progress = MathUtils.clamp(0.0F, 0.0F, 1.0F);
            previewDrawable.invalidateSelf();
        }

        // Both listeners are replaced on each bind. The preview listener captures the item and the
        // playback state this row was drawn with.
        super.itemView.setOnClickListener(new TrackClickListener(this, track));
        previewButton.setOnClickListener(new PreviewClickListener(this, playbackState, searchItem));
    }
}
