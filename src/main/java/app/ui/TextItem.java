package app.ui;

import android.content.Context;
import android.text.TextPaint;

// A text drawable used as an item of a sticker, wrapped to a width the sticker may change.
public class TextItem extends TextDrawable {
    public final TextPaint paint;
    public int width;
    public float offsetX;
    public float offsetY;
    public float rotation;

    public TextItem(Context context, int maxWidth) {
        super(context, maxWidth);
        this.paint = this.textPaint;
        this.width = maxWidth;
    }

    public void updateLayout() {
        this.maxWidth = Math.max(1, this.width);
        refreshLayout();
    }

    public int getWidth() {
        return this.layout.getWidth();
    }

    public void setColor(int color) {
        setTextColor(color);
    }

    public void setColours(Object colours) {
        if (colours instanceof Integer) {
            setTextColor((Integer) colours);
        }
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }
}
