package app.ui;

// Which camera an effect is made for; an effect that lists filters shows only under one of them.
public enum EffectFilter {
    FRONT_CAMERA,
    BACK_CAMERA
}
