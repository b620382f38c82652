package app.ui;

// Told of taps on the live screen's camera, heart and invite buttons.
public abstract class ButtonClickListener {
    public void onCameraSwitchTapped() {
    }

    public void onHeartTapped() {
    }

    public void onInviteTapped() {
    }
}
