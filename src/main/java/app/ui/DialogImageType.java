package app.ui;

/** Which image DialogBuilder3 shows above its title: none, a circular one or a custom one. */
public enum DialogImageType {
    NONE,
    CIRCULAR,
    CUSTOM
}
