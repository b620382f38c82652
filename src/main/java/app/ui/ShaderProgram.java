// Stand-in for the drawing engine's compiled shader program (the OpenGL stroke renderer is not rebuilt): it keeps the vertex and fragment sources it is made from.
package app.ui;

public final class ShaderProgram {
    public final String vertexSource;
    public final String fragmentSource;

    public ShaderProgram(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }
}
