// Stand-in for the drawing engine's vertex array (the OpenGL stroke renderer is not rebuilt): a vertex layout bound to its program.
package app.ui;

public final class VertexArrayBinder extends VertexAttributes {
    public final ShaderProgram program;

    public VertexArrayBinder(ShaderProgram program) {
        this.program = program;
    }
}
