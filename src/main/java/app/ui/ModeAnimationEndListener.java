package app.ui;

// Ends the reply image's move between modes: back at the thumbnail, the original drawable shows again.
public final class ModeAnimationEndListener implements ViewAnimatorEndListener {
    public final ThumbnailController controller;
    public final String mode;

    public ModeAnimationEndListener(ThumbnailController controller, String mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public void onEnd() {
        if (this.mode.equals("thumbnail")) {
            this.controller.container.setDrawableVisible(this.controller.position, true);
        }
    }

    @Override
    public void onCancel() {
    }
}
