/*
 * Loads the uniform-texture shader pair, looks up its uColor uniform and declares two 2-component
 * attributes, aPosition at offset 0 and aTexCoord at offset 2; the fields stay null until setup
 * runs in a GL context.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class UniformTextureProgram implements ProgramSetup {
    
    public ShaderProgram shader;
    public Uniform uniforms;
    public VertexAttributes attributes;
    @Override
    public void setup(GlContext context) {
        shader = ShaderLoader.load(context, R.raw.uniform_texture_vert, R.raw.uniform_texture_frag);
        uniforms = Uniform.create(shader, "uColor");
        attributes = new VertexArrayBinder(shader);
        attributes.addAttribute("aPosition", 2, 0);
        attributes.addAttribute("aTexCoord", 2, 2);
    }
}
