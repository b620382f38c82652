package app.ui;

import android.content.Context;
import android.content.res.Configuration;

// Reads the screen size class from the device's configuration; a small screen under 320dp high is condensed.
public final class ScreenSizeUtil {
    private ScreenSizeUtil() {
    }

    public static ScreenSize getScreenSize(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        switch (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return configuration.screenHeightDp < 320 ? ScreenSize.SMALL_CONDENSED : ScreenSize.SMALL;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return ScreenSize.LARGE;
            default:
                return ScreenSize.NORMAL;
        }
    }
}
