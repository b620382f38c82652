// Stand-in for the drawing engine's spray brush (the GL stroke renderer is not rebuilt).
package app.ui;

public final class SprayEffect extends ShaderEffect {
    public static String NAME = "Spray";

    public SprayEffect() {
        super(NAME, 0, 0, 0);
    }
}
