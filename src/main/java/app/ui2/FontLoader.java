/*
 * Loads the app's three bundled typefaces from assets and builds a new Typeface on every call
 * instead of caching one.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {

    /**
     * Only this loader accepts a null context; it then falls back to the application context.
     */
    public static Typeface getRegularFont(Context context) {
        if(context == null){
             context = AppContextHolder.getAppContext();
        }
        return Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileRegular.ttf");
    }

    public static Typeface getLightFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileLight.ttf");
    }

    public static Typeface getBoldFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileBold.ttf");
    }
}
