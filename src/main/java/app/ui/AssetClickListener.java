package app.ui;

import android.view.View;

// The sticker button of the story editor's button bars opens the sticker tray.
public final class AssetClickListener implements ClickListener {
    private final PostCaptureButtons host;

    public AssetClickListener(PostCaptureButtons host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ReelComposerActions actions = PostCaptureButtons.actionsOf(this.host);
        if (actions != null) {
            actions.state.composeContext.post(CameraEvent.ASSET_PICKER);
        }
    }
}
