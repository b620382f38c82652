package app.ui;

import android.view.View;

/** The music editor's play button: stops the snippet, or plays it again from its start. */
public final class PlayClickListener implements View.OnClickListener {
    public final MusicStickerEditor editor;

    public PlayClickListener(MusicStickerEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        if (this.editor.musicPlayer.isPlaying()) {
            this.editor.musicPlayer.pause();
        } else {
            MusicStickerEditor.restartPlayback(this.editor);
        }
        MusicStickerEditor.updatePlayButton(this.editor);
    }
}
