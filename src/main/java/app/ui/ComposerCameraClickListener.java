package app.ui;

import android.view.View;

// The composer's camera button: closes the gallery and the keyboard and asks the thread screen for its camera.
public final class ComposerCameraClickListener implements View.OnClickListener {
    public final ThreadComposer composer;

    public ComposerCameraClickListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        this.composer.hideKeyboard();
        ThreadComposer.closeGallery(this.composer);
        this.composer.listener.onCameraClicked();
    }
}
