package app.ui;

// Once the caption field has faded in, it takes focus and opens the keyboard.
public final class CaptionShownListener implements AnimationEndListener2 {
    public final TextToCamOverlay overlay;

    public CaptionShownListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onFinish() {
        this.overlay.captionEditText.requestFocus();
        ViewUtils.showKeyboard(this.overlay.captionEditText);
    }
}
