package app.ui;

import android.content.Context;

/** One style of a text sticker (the hashtag's vibrant, subtle or corner look): its text in the given colour. */
public final class StickerTextDrawable extends TextItem {
    public StickerTextDrawable(Context context, int textColor) {
        super(context, ViewUtils.getScreenWidth(context));
        setTextColor(textColor);
    }
}
