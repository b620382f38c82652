package app.ui;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

// Tells the story editor's animated stickers from still ones.
public final class StickerUtils {
    public static boolean isAnimatedSticker(Drawable drawable) {
        return drawable instanceof Animatable;
    }
}
