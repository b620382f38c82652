package app.ui;

// Whether a post's content is covered by a sensitivity screen.
public enum ContentSensitivity {
    NONE, MISINFORMATION, SENSITIVE
}
