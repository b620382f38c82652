package app.ui;

import android.content.DialogInterface;

// When a feed post's comment thread sheet closes, the feed stops keeping that post above the composer.
public final class ModalDismissListener implements DialogInterface.OnDismissListener {
    private final ComposerConfig config;

    public ModalDismissListener(ComposerConfig config) {
        this.config = config;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.config.mediaOpened = false;
        ComposerConfig.scrollToMedia(this.config);
    }
}
