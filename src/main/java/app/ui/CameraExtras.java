package app.ui;

// Collects the camera's text mode options before they are handed to the camera's configuration.
public final class CameraExtras {
    public int focusedHintRes;
    public int unfocusedHintRes;
    public boolean textOnboarding = true;
    public boolean isDirect;
    public boolean easierOnboardingMappings;

    public CameraExtras setTextHints(int focusedHintRes, int unfocusedHintRes) {
        this.focusedHintRes = focusedHintRes;
        this.unfocusedHintRes = unfocusedHintRes;
        return this;
    }

    public TextFormatOptions build() {
        return new TextFormatOptions(this.focusedHintRes, this.unfocusedHintRes, this.textOnboarding, this.isDirect, this.easierOnboardingMappings);
    }
}
