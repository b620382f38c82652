/*
 * Settings for the camera text mode: two hint string resources, flags fixed at construction for
 * onboarding and direct use, and feature switches that callers may change later. Every switch
 * starts enabled except auto-resize.
 */
package app.ui;

// How the camera's text mode behaves: the hints of its text field and which onboarding it shows.
public final class TextFormatOptions {
    /**
     * The hint resource for the focused field; unfocusedHintRes holds the one for the unfocused
     * field.
     */
    public final int focusedHintRes;
    public final int unfocusedHintRes;
    public final boolean textOnboarding;
    public final boolean isDirect;
    public final boolean easierOnboardingMappings;
    public boolean textStylesEnabled = true;
    public boolean backgroundEnabled = true;
    public boolean colorPickerEnabled = true;
    public boolean alignmentEnabled = true;
    public boolean mentionsEnabled = true;
    public boolean autoResizeEnabled;

    public TextFormatOptions(int focusedHintRes, int unfocusedHintRes, boolean textOnboarding, boolean isDirect, boolean easierOnboardingMappings) {
        this.focusedHintRes = focusedHintRes;
        this.unfocusedHintRes = unfocusedHintRes;
        this.textOnboarding = textOnboarding;
        this.isDirect = isDirect;
        this.easierOnboardingMappings = easierOnboardingMappings;
    }
}
