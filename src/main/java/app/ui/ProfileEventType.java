package app.ui;

// What happened to an account header's entry: tapped, or seen.
public enum ProfileEventType {
    CLICKED,
    SEEN
}
