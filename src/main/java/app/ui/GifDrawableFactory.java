package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

// Makes the drawables of a GIF sticker's frames.
public final class GifDrawableFactory {
    public static Drawable createDrawable(Context context, UserSession userSession, StickerFrame frame) {
        return new StaticFrameDrawable(context, frame);
    }

    // A loading spinner in the default colours, its ring the given width in dp.
    public static LoadingSpinnerDrawable createSpinner(Context context, float strokeWidth) {
        return new LoadingSpinnerDrawable(context, R.color.grey_4, R.color.transparent, R.color.transparent,
                new int[] {R.color.white, R.color.grey_1, R.color.grey_2}, strokeWidth);
    }
}
