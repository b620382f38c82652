package app.ui;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.dalnera.model.shopping.Product;

// A sticker drawn for a shopping product: the product it names, its title and tint, and the name of its icon.
public abstract class StickerDrawableBase extends Drawable {
    public String iconName;

    public abstract int getTint();

    public abstract Product getProduct();

    public abstract String getTitle();

    public abstract void bind(Product product, String text, int color);

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
