// Stand-in for the drawing engine's brush (the OpenGL stroke renderer is not rebuilt): a named brush with its colour, stroke width and size range.
package app.ui;

public abstract class RenderEffect {
    public final String name;
    public int colour = -1;
    public float strokeWidth;

    public RenderEffect(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setColour(int colour) {
        this.colour = colour;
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
