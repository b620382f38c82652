package app.ui;

import android.content.Context;

// The photo editor's layout on a short screen: under 600dp of height its tools leave out their titles.
public final class EditorLayoutUtil {
    private EditorLayoutUtil() {
    }

    public static boolean isCompactLayout(Context context) {
        return context.getResources().getConfiguration().screenHeightDp < 600;
    }
}
