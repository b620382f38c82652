package app.ui;

// Whether a hint's text sits above or below the drawable it explains.
public enum HintPlacement {
    ABOVE,
    BELOW
}
