// Stand-in for the drawing engine's shader uniforms (the OpenGL stroke renderer is not rebuilt): the named uniforms of a program and the values set on them.
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Uniform {
    public final ShaderProgram program;
    public final Map<String, float[]> values = new LinkedHashMap<>();

    private Uniform(ShaderProgram program) {
        this.program = program;
    }

    public static Uniform create(ShaderProgram program, String... names) {
        Uniform uniform = new Uniform(program);
        for (String name : names) {
            uniform.values.put(name, null);
        }
        return uniform;
    }
}
