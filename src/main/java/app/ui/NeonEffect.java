/*
 * Draws neon strokes as three stacked layers in layers[0..2]: shadow, glow and bulb. prepare picks
 * shadow options from the GL extension string and adjusts the glow and bulb layers when the
 * blend-equation extension is absent. Scale goes to all three layers, and colour goes to the bulb
 * and glow layers.
 */
package app.ui;

import android.opengl.GLES20;

import info.greensoft.igplus.R;

public final class NeonEffect extends NeonEffectBase {
    
    /**
     * The same GlowSettings object is passed to all three layers.
     */
    public NeonEffect() {
        this(new GlowSettings(.1f, .8f));
    }
    
    // Все слои используют общие настройки свечения
    private NeonEffect(GlowSettings glowSettings) {
        super("Neon", new RenderEffect[]{
                // Слой с тенью
                new NeonLayer(new NeonShadowEffect("", R.raw.neon_shadow_vertex, R.raw.neon_shadow_fragment, R.raw.radial_asset,
                        glowSettings)),
                // Слой свечения
                new NeonLayer(new NeonGlowEffect("", R.raw.point_vertex, R.raw.neon_glow_fragment, R.raw.radial_asset,
                        glowSettings)),
                // Слой лампы
                new NeonLayer(new NeonBulbEffect("", R.raw.point_vertex, R.raw.neon_bulb_fragment, R.raw.neon_bulb_asset,
                        glowSettings))
        });
    }
    
    /**
     * glGetString needs a current GL context, so prepare has to run on the GL thread; it runs
     * after super.prepare, and a null extension string counts as unsupported.
     */
    @Override
    public void prepare(GlContext context) {
        super.prepare(context);
        
        // Вариант тени зависит от поддержки расширения GL_BLEND_EQUATION_EXT
        String extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
        boolean isBlendExtSupported = extensions != null && extensions.contains("GL_BLEND_EQUATION_EXT");
        
        setShadowOptions(isBlendExtSupported ? ShadowOptions.WITH_BLEND_EQUATION : ShadowOptions.WITHOUT_BLEND_EQUATION);
    
        if (!isBlendExtSupported) {
            // Без расширения меняются интенсивность свечения и порог альфы лампы
            ((NeonLayer) layers[1]).intensity = .6f;
            NeonLayer.applyIntensity((NeonLayer) layers[1]);
            layers[2].setAlphaThreshold(128);
        }
    }
    
    @Override
    public int getMaxAlpha() {
        return 0xff;
    }
    
    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        // Слою свечения масштаб увеличен на 70
        layers[2].setScale(scale);
        // Example: scale 10 gives the bulb and shadow layers 10 and the glow layer 80.
        layers[1].setScale(70 + scale);
        layers[0].setScale(scale);
    }
    
    /**
     * ColorParts splits the colour into bulb and glow parts; layers[0] gets no colour here, and
     * the unsplit value is kept in color.
     */
    @Override
    public void setColor(int color) {
        ColorParts color1 = new ColorParts(color);
        
        layers[2].setColor(color1.bulbColor);  // лампа
        layers[1].setColor(color1.glowColor);  // свечение
        this.color = color;
    }
    
    @Override
    public float getStrokeWidth() {
        return 3f;
    }
    
    @Override
    public float getBrushSize() {
        return 38f;
    }
}
