package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

// Looks up the drawable a list row names by resource id.
public final class ExtractPlatformItemController {
    private ExtractPlatformItemController() {
    }

    public static Drawable resolveDrawable(Context context, Integer drawableRes) {
        return drawableRes == null ? null : context.getDrawable(drawableRes.intValue());
    }
}
