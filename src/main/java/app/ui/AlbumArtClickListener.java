package app.ui;

import android.view.View;

/** The music editor's album art: a tap plays the snippet again from its start. */
public final class AlbumArtClickListener implements View.OnClickListener {
    public final MusicStickerEditor editor;

    public AlbumArtClickListener(MusicStickerEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        MusicStickerEditor.restartPlayback(this.editor);
        MusicStickerEditor.updatePlayButton(this.editor);
    }
}
