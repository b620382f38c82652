/*
 * Resolves a resource name to its ID at run time through Resources.getIdentifier in the
 * application context's package, then loads the string, drawable or string array with that ID.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Looks the app's resources up by name. */
public class ResourceHelper {

    public static String getString(String name) {
        Context context = AppContextHolder.getAppContext();
        return context.getString(getId(context, name, "string"));
    }

    public static Drawable getDrawable(String name) {
        Context context = AppContextHolder.getAppContext();
        return context.getDrawable(getId(context, name, "drawable"));
    }

    public static String[] getStringArray2(String name) {
        Context context = AppContextHolder.getAppContext();
        return context.getResources().getStringArray(getId(context, name, "array"));
    }

    private static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, and the loaders
        // above then throw Resources.NotFoundException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
