package app.ui;

// How large a brush's stamps are drawn: the scale applied to its size.
public final class SizeSpec {
    public float scale = 1f;
}
