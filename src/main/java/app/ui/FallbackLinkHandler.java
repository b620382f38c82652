package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.mainactivity.MainActivity;

// A link that its handler can't serve for this account opens the app's home.
public final class FallbackLinkHandler {
    public static final FallbackLinkHandler instance = new FallbackLinkHandler();

    private FallbackLinkHandler() {
    }

    public void handle(FragmentActivity activity, Bundle bundle) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).switchToTab(TabType.FEED.toString());
        }
    }
}
