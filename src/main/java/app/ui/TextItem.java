package app.ui;

import android.content.Context;
import android.graphics.Canvas;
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
        if (colours instanceof String) {
            GradientSet gradientSet = GradientSet.fromId((String) colours, null);
            colours = gradientSet != null ? gradientSet.colours : null;
        }
        if (colours instanceof GradientSet.Colours) {
            colours = ((GradientSet.Colours) colours).primary;
        }
        if (colours instanceof int[] && ((int[]) colours).length > 0) {
            setTextColor(((int[]) colours)[0]);
        } else if (colours instanceof Integer) {
            setTextColor((Integer) colours);
        }
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.rotate(this.rotation, getBounds().exactCenterX(), getBounds().exactCenterY());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
