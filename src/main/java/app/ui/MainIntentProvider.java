package app.ui;

import android.content.Context;
import android.content.Intent;

import com.dalnera.mainactivity.MainActivity;

// The intent that opens the app on its main screen.
public final class MainIntentProvider {
    public static final MainIntentProvider INSTANCE = new MainIntentProvider();

    public Intent createIntent(Context context, int flags) {
        return new Intent(context, MainActivity.class).addFlags(flags);
    }
}
