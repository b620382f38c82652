package app.ui;

// Sets up a GL program (its shaders, uniforms and vertex attributes) in the drawing engine's context.
public interface ProgramSetup {
    void setup(GlContext context);
}
