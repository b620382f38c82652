/*
 * Builder for text format options. Its fields start at the defaults shown, callers set them
 * directly or through setTextHints, and build copies them into a new TextFormatOptions.
 */
package app.ui;

// Collects the camera's text mode options before they are handed to the camera's configuration.
public final class CameraExtras {
    /**
     * Both hint resource ids stay 0 until setTextHints is called.
     */
    public int focusedHintRes;
    public int unfocusedHintRes;
    public boolean textOnboarding = true;
    public boolean isDirect;
    public boolean easierOnboardingMappings;
    public boolean textStylesEnabled = true;
    public boolean backgroundEnabled = true;
    public boolean colorPickerEnabled = true;
    public boolean alignmentEnabled = true;
    public boolean mentionsEnabled = true;
    public boolean autoResizeEnabled;

    /**
     * Returns the same builder so calls can be chained before build.
     */
    public CameraExtras setTextHints(int focusedHintRes, int unfocusedHintRes) {
        this.focusedHintRes = focusedHintRes;
        this.unfocusedHintRes = unfocusedHintRes;
        return this;
    }

    public TextFormatOptions build() {
        // Five values go through the constructor and the rest are set as fields afterwards. Each
        // build makes a new object, so later changes to the builder never reach options already
        // built.
        TextFormatOptions options = new TextFormatOptions(this.focusedHintRes, this.unfocusedHintRes, this.textOnboarding, this.isDirect, this.easierOnboardingMappings);
        options.textStylesEnabled = this.textStylesEnabled;
        options.backgroundEnabled = this.backgroundEnabled;
        options.colorPickerEnabled = this.colorPickerEnabled;
        options.alignmentEnabled = this.alignmentEnabled;
        options.mentionsEnabled = this.mentionsEnabled;
        options.autoResizeEnabled = this.autoResizeEnabled;
        return options;
    }
}
