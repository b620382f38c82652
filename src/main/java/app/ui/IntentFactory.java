package app.ui;

import android.content.Context;
import android.content.Intent;

/** Makes the intents that open the app's own screens by uri. */
public class IntentFactory {
    public static final IntentFactory instance = new IntentFactory();

    public Intent createIntent(Context context, int flags) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(context.getPackageName());
        intent.setFlags(flags);
        return intent;
    }
}
