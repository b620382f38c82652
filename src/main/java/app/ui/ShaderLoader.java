// Stand-in for the drawing engine's shader compiler (the OpenGL stroke renderer is not rebuilt): it reads a brush's shader sources from its raw resources.
package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ShaderLoader {
    public static ShaderProgram load(GlContext context, int vertexRes, int fragmentRes) {
        return new ShaderProgram(read(context, vertexRes), read(context, fragmentRes));
    }

    static String read(GlContext context, int res) {
        if (res == 0) {
            return null;
        }
        try (InputStream in = context.context.getResources().openRawResource(res)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Shader resource unreadable: " + res, e);
        }
    }
}
