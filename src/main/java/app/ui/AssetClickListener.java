package app.ui;

import android.view.View;

// The sticker button of the story editor's button bars opens the sticker tray.
public final class AssetClickListener implements ClickListener {
    private final PostCaptureButtonBar bar;
    private final QuickCapturePostButtons buttons;

    public AssetClickListener(PostCaptureButtonBar bar) {
        this.bar = bar;
        this.buttons = null;
    }

    public AssetClickListener(QuickCapturePostButtons buttons) {
        this.bar = null;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = this.bar != null ? this.bar.callbacks : this.buttons.captureListener;
        if (actions != null) {
            actions.state.composeContext.post(CameraEvent.ASSET_PICKER);
        }
    }
}
