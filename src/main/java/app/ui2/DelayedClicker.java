/*
 * Taps the given view one second after the call, unless AppSettings already records that the
 * language dialog was shown. The delayed task sets that flag just before clicking, so calls made
 * after it has run return early.
 */
package app.ui2;

import android.os.Handler;
import android.widget.TextView;

public class DelayedClicker {
    public static void clickAfterDelay(final TextView textView) {
        if (AppSettings.isLanguageDialogWasShown() || textView == null) return;
        try {
            // new Handler() binds to the calling thread's Looper. On a thread without one it
            // throws, and the exception is logged by the catch below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppSettings.setLanguageDialogWasShown(true);
                    textView.performClick();
                }
            }, 1000);
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }
}
