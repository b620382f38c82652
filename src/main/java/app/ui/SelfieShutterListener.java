package app.ui;

import com.dalnera.ui.widget.shutterbutton.ShutterButton;

/** The selfie sticker camera's shutter: the frame's picture becomes a sticker on the story. */
public final class SelfieShutterListener implements ShutterButton.ClickListener {
    public final SelfieStickerController controller;

    public SelfieShutterListener(SelfieStickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onShutterClick() {
        SelfieStickerController.capture(this.controller);
    }
}
