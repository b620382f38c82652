package app.ui;

import android.view.View;

// The big-text button of the newer composer styles: puts the cursor in the text field with the keyboard up.
public final class BigTextClickListener implements View.OnClickListener {
    public final ThreadComposer composer;

    public BigTextClickListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        ThreadComposer.closeGallery(this.composer);
        this.composer.editText.requestFocus();
        ViewUtils.showKeyboard(this.composer.editText);
    }
}
