package app.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * The story composer's music: the picked song played as a snippet (from a start time, for a length) over the photo or
 * the video, looping; the music editor follows its preparing and its progress.
 */
public final class MusicPlayer {
    private static final long PROGRESS_INTERVAL_MS = 100L;
    public final MusicTrackPlayer photoPlayer = new MusicTrackPlayer();
    public final MusicTrackPlayer videoPlayer = new MusicTrackPlayer();
    public final ComposeController composeController;
    public CyclingDrawable sticker;
    private PlaybackUpdate state = PlaybackUpdate.UNSET;
    private int snippetDurationMs = 15000;
    private int startTimeMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            onProgress();
        }
    };

    public MusicPlayer(ComposeController composeController) {
        this.composeController = composeController;
    }

    public boolean isVideoMode() {
        return this.composeController.isVideo;
    }

    private MusicTrackPlayer active() {
        return isVideoMode() ? this.videoPlayer : this.photoPlayer;
    }

    public PlaybackUpdate getState() {
        return this.state;
    }

    // Loads the song's audio; a song already loaded is kept. The editor is told once it is prepared.
    public void prepare(Object audioAsset, Object unused) {
        final MusicTrackPlayer track = active();
        if (audioAsset != null && audioAsset.equals(track.player.source) && this.state != PlaybackUpdate.UNSET) {
            return;
        }
        track.player.release();
        this.state = PlaybackUpdate.PREPARING;
        AudioPlayer audio = new AudioPlayer();
        track.player.mediaPlayer = audio;
        track.player.source = audioAsset;
        audio.setLooping(false);
        audio.setOnPreparedListener(player -> {
            this.state = PlaybackUpdate.PREPARED;
            audio.seekTo(this.startTimeMs);
            if (track.listener != null) {
                MusicStickerEditor.setUpControls(track.listener, audio.getDurationMs());
            }
        });
        try {
            audio.setDataSource(String.valueOf(audioAsset));
            audio.prepareAsync();
        } catch (java.io.IOException | RuntimeException e) {
            // A song that can't be loaded stays preparing: the editor keeps its spinner until it is left.
            track.player.release();
        }
    }

    public int getSnippetDurationMs() {
        return this.snippetDurationMs;
    }

    public void setSnippetDurationMs(int snippetDurationMs) {
        this.snippetDurationMs = snippetDurationMs;
    }

    public void seekTo(int timeMs) {
        this.startTimeMs = timeMs;
        AudioPlayer audio = active().player.mediaPlayer;
        if (audio != null && this.state == PlaybackUpdate.PREPARED) {
            audio.seekTo(timeMs);
        }
    }

    public void play() {
        AudioPlayer audio = active().player.mediaPlayer;
        if (audio != null && this.state == PlaybackUpdate.PREPARED && !audio.isPlaying()) {
            audio.start();
            this.handler.postDelayed(this.progress, PROGRESS_INTERVAL_MS);
        }
    }

    public void pause() {
        this.handler.removeCallbacks(this.progress);
        AudioPlayer audio = active().player.mediaPlayer;
        if (audio != null && this.state == PlaybackUpdate.PREPARED && audio.isPlaying()) {
            audio.pause();
        }
    }

    public boolean isPlaying() {
        AudioPlayer audio = active().player.mediaPlayer;
        return audio != null && this.state == PlaybackUpdate.PREPARED && audio.isPlaying();
    }

    // Leaving the editor: the song stops and its audio is let go.
    public void release() {
        pause();
        this.photoPlayer.player.release();
        this.videoPlayer.player.release();
        this.state = PlaybackUpdate.UNSET;
        this.sticker = null;
    }

    // The song placed on the story as a sticker keeps playing its snippet.
    public void attachSticker(CyclingDrawable sticker) {
        this.sticker = sticker;
    }

    // The snippet loops: past its end, playback goes back to its start. The editor shows how far it is.
    private void onProgress() {
        MusicTrackPlayer track = active();
        AudioPlayer audio = track.player.mediaPlayer;
        if (audio == null || !isPlaying()) {
            return;
        }
        int position = audio.getCurrentPosition();
        if (position >= this.startTimeMs + this.snippetDurationMs) {
            audio.seekTo(this.startTimeMs);
            position = this.startTimeMs;
        }
        if (track.listener != null) {
            track.listener.seekTo(position);
        }
        this.handler.postDelayed(this.progress, PROGRESS_INTERVAL_MS);
    }
}
