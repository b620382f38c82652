package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

// An emoji drawn as text, at the size the dimension resource gives.
public final class EmojiDrawables {
    private EmojiDrawables() {
    }

    public static Drawable drawableFor(Context context, String emoji, int sizeRes) {
        TextDrawable drawable = new TextEmojiDrawable(context, context.getResources().getDisplayMetrics().widthPixels);
        drawable.setText(emoji);
        drawable.setTextSize(context.getResources().getDimensionPixelSize(sizeRes));
        drawable.setCentered(true);
        return drawable;
    }
}
