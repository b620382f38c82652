package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

// Makes the drawables of a GIF sticker's frames.
public final class GifDrawableFactory {
    public static Drawable createDrawable(Context context, UserSession userSession, StickerFrame frame) {
        return new StaticFrameDrawable(context, frame);
    }
}
