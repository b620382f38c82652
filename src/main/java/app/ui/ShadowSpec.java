package app.ui;

// A brush's shadow as its spec gives it: whether it can be drawn, and its blend factors and equations.
public final class ShadowSpec {
    public boolean available;
    public int srcColorFactor;
    public int dstColorFactor;
    public int srcAlphaFactor;
    public int dstAlphaFactor;
    public int colorEquation;
    public int alphaEquation;
}
