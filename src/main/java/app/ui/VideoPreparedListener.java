package app.ui;

import android.media.MediaPlayer;

/** The Boomerang dialog's preview video loops once it is ready. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final BoomerangModal modal;

    public VideoPreparedListener(BoomerangModal modal) {
        this.modal = modal;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
