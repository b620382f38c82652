package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

// The icon the shake menu's title shows: the app's own launcher icon.
public final class ShakeIconProvider {
    private ShakeIconProvider() {
    }

    public static Drawable getIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }
}
