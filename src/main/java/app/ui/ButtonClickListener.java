package app.ui;

// Told of taps on the live screen's camera and heart buttons.
public abstract class ButtonClickListener {
    public void onCameraSwitchTapped() {
    }

    public void onHeartTapped() {
    }
}
