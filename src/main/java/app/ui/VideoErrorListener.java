package app.ui;

import android.media.MediaPlayer;
import android.view.View;

import info.greensoft.igplus.R;

/** A preview video that can't play is hidden, and the dialog stays without it. */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    private final BoomerangModal modal;

    public VideoErrorListener(BoomerangModal modal) {
        this.modal = modal;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.modal.dialog.findViewById(R.id.video_view).setVisibility(View.GONE);
        return true;
    }
}
