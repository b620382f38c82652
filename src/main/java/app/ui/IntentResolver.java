package app.ui;

import android.content.Context;
import android.content.Intent;

// Whether an installed app would take an intent.
public final class IntentResolver {
    private IntentResolver() {
    }

    public static boolean canResolve(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
