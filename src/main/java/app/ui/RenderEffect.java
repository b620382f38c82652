// Stand-in for the drawing engine's brush (the OpenGL stroke renderer is not rebuilt): a named brush with its colour, stroke width and size range.
package app.ui;

public abstract class RenderEffect {
    public final String name;
    public int colour = -1;
    public float strokeWidth;
    public float scale = 1f;
    public int alphaThreshold;

    public RenderEffect(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setColour(int colour) {
        this.colour = colour;
        setColor(colour);
    }

    public void setColor(int color) {
        this.colour = color;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    // Stamps whose texture alpha is under the threshold (0 to 255) are not drawn.
    public void setAlphaThreshold(int alphaThreshold) {
        this.alphaThreshold = alphaThreshold;
    }

    public int getMaxAlpha() {
        return 0xff;
    }

    // Loads what the brush draws with (shaders, texture) in the drawing engine's context.
    public void prepare(GlContext context) {
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getSize() {
        return this.strokeWidth;
    }

    public abstract float getStrokeWidth();

    public abstract float getBrushSize();

    public abstract float getSpacing();

    public abstract boolean isAnimated();
}
