/*
 * Builds a ShaderEffect from a request's spec and a brush bitmap. Inline shader sources override
 * the default point shader resources, and the layout, alpha and texture specs are copied over.
 * Uniforms come from a UniformFactory, and blend options come from the shadow spec. The effect is
 * prepared in the given GL context before it is returned.
 */
package app.ui;

import android.graphics.Bitmap;

import info.greensoft.igplus.R;

public final class PointRenderFactory implements RenderFactory {
    
    private final UniformFactory uniformsBuilder;
    
    public PointRenderFactory() {
        uniformsBuilder = new UniformFactory();
    }
    
    @Override
    public RenderEffect create(RenderRequest request, Bitmap bitmap, GlContext context) {
        final EffectSpec spec = request.spec;
        final ShaderEffect renderer = new ShaderEffect(spec.name, bitmap);
    
        // Шейдеры
        if (spec.vertexShader != null) {
            renderer.vertexShaderSource = spec.vertexShader;
        }
        else {
            renderer.vertexShaderRes = R.raw.point_vertex;
        }
        if (spec.fragmentShader != null) {
            renderer.fragmentShaderSource = spec.fragmentShader;
        }
        else {
            renderer.fragmentShaderRes = R.raw.point_textured_fragment;
        }
        
        // Layout
        renderer.sizeSpec = spec.sizeSpec;
        // spec.sizeSpec must be non-null, because its scale is applied immediately.
        renderer.setScale(renderer.sizeSpec.scale);
        renderer.brushSettings = spec.brushSettings;
        renderer.alphaSpec = spec.alphaSpec;
        // Example: a preview request with alwaysFullQuality false yields false, and any
        // non-preview request yields true.
        renderer.fullQuality = spec.alwaysFullQuality || !request.preview;
        renderer.textureSpec = spec.textureSpec;
        
        // Uniform input
        renderer.uniformInput = uniformsBuilder.create(request);
    
        // Shadow
        if (spec.shadow != null) {
            // An unavailable shadow makes this return null, so callers must handle null; a null
            // shadow spec leaves shadowOptions unset.
            if (spec.shadow.available) {
                final ShadowSpec shadowSpec = spec.shadow;
                renderer.shadowOptions = new ShadowOptions(shadowSpec.srcColorFactor, shadowSpec.dstColorFactor,
                        shadowSpec.srcAlphaFactor, shadowSpec.dstAlphaFactor, shadowSpec.colorEquation,
                        shadowSpec.alphaEquation);
            }
            else {
                // Тень задана, но недоступна: эффект не создаётся
                return null;
            }
        }
    
        // Runs only after every field is assigned, and only on the non-null path.
        renderer.prepare(context);
        
        return renderer;
    }
}
