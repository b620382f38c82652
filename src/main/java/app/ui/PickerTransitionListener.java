package app.ui;

// Once the sticker tray's pages show again after a search, a sheet that the search raised goes back to its peek height.
public final class PickerTransitionListener implements AnimationEndListener2 {
    private final StickerTrayController tray;

    public PickerTransitionListener(StickerTrayController tray) {
        this.tray = tray;
    }

    @Override
    public void onFinish() {
        if (this.tray.isShowing() && this.tray.sheetPosition.getCurrentValue() == 0.0d) {
            this.tray.sheetPosition.setEndValue(StickerTrayController.getCollapsedOffset(this.tray));
        }
    }
}
