// Stand-in for the live renderer's camera shader (the live renderer is not rebuilt): it keeps its fragment source and draws nothing.
package app.ui;

public final class CameraShaderProgram {
    public Object program;

    public CameraShaderProgram(String fragmentSource) {
        this.program = fragmentSource;
    }

    public void draw(int textureId, float[] transformMatrix, boolean blur) {
    }
}
