package app.ui;

import android.graphics.drawable.Drawable;

// A sticker's tray drawable and the string that describes it.
public final class AssetDrawable {
    public final Drawable drawable;
    public final int descriptionRes;

    public AssetDrawable(Drawable drawable, int descriptionRes) {
        this.drawable = drawable;
        this.descriptionRes = descriptionRes;
    }
}
