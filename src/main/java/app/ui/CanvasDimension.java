package app.ui;

// A size given by a canvas document: a value in pixels or in density-independent pixels.
public final class CanvasDimension {
    public enum Unit {
        PIXEL,
        DP
    }

    public final Unit unit;
    public final float value;

    public CanvasDimension(Unit unit, float value) {
        this.unit = unit;
        this.value = value;
    }
}
