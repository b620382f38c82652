package app.ui;

/** How wide a horizontal list's end margins are against the gap between its items. */
public enum SpacingMode {
    DOUBLE(2.0f),
    HALF(0.5f);

    public final float edgeScale;

    SpacingMode(float edgeScale) {
        this.edgeScale = edgeScale;
    }
}
