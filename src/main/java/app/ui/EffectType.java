package app.ui;

// The camera effects the camera screen asks its effect manager for by kind.
public enum EffectType {
    COLOR_ENHANCE,
    COLOR_ENHANCE_SMOOTHING,
    COLOR_ENHANCE_SHARPENING,
    PORTRAIT,
    SUPERZOOM
}
