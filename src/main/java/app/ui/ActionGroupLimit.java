package app.ui;

import android.content.Context;

// How many business action buttons fit in a profile's actions row: four, or five on wide screens.
public final class ActionGroupLimit {
    public static int maxActions(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 480 ? 5 : 4;
    }
}
