package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnera.reels.music.model.MusicSearchTrack;

/**
 * A tap on a track row picks the track: in the story editor's sticker tray it opens the music sticker editor; else the
 * screen that opened the music picker gets its id, and the picker closes.
 */
public final class TrackClickListener implements View.OnClickListener {
    public static final String RESULT_TRACK_ID = "music_track_id";
    public final TrackRowViewHolder holder;
    public final MusicSearchTrack track;

    public TrackClickListener(TrackRowViewHolder holder, MusicSearchTrack track) {
        this.holder = holder;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        this.holder.controller.searchState.stopPreview();
        if (this.holder.controller.searchModel == SearchModel.POST_CAPTURE) {
            // In the story editor's sticker tray the song becomes a music sticker, which its editor places.
            EventBus.instructionBus.post(new MusicStickerSelected(this.track));
            return;
        }
        Activity activity = this.holder.controller.hostFragment.getActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_TRACK_ID, this.track.id));
        activity.finish();
    }
}
