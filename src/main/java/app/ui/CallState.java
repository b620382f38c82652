/*
 * Holds an unchanging snapshot of the call controls. toBuilder copies every flag into a fresh
 * builder, so a caller can change one flag and call build() for a new state while the old one
 * stays intact.
 */
package app.ui;

// What the call screen's controls show: the bars, the microphone and camera, and which buttons are offered. A change
// makes a new state through a builder.
public final class CallState {
    public final boolean showBars;
    public final boolean hideBars;
    public final boolean audioEnabled;
    public final boolean cameraEnabled;
    public final boolean switchCameraVisible;
    public final boolean chatVisible;
    public final boolean optionsVisible;
    public final boolean frontCamera;

    /**
     * Copies the builder's values when constructed, so later edits to the builder never reach this
     * state.
     */
    public CallState(CallStateBuilder builder) {
        this.showBars = builder.showBars;
        this.hideBars = builder.hideBars;
        this.audioEnabled = builder.audioEnabled;
        this.cameraEnabled = builder.cameraEnabled;
        this.switchCameraVisible = builder.switchCameraVisible;
        this.chatVisible = builder.chatVisible;
        this.optionsVisible = builder.optionsVisible;
        this.frontCamera = builder.frontCamera;
    }

    /**
     * Any field added to CallState must be copied here and in the constructor. Otherwise a round
     * trip through the builder resets it to the builder's default.
     */
    public static CallStateBuilder toBuilder(CallState state) {
        CallStateBuilder builder = new CallStateBuilder();
        builder.showBars = state.showBars;
        builder.hideBars = state.hideBars;
        builder.audioEnabled = state.audioEnabled;
        builder.cameraEnabled = state.cameraEnabled;
        builder.switchCameraVisible = state.switchCameraVisible;
        builder.chatVisible = state.chatVisible;
        builder.optionsVisible = state.optionsVisible;
        builder.frontCamera = state.frontCamera;
        return builder;
    }
}
