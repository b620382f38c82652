package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

// Serves one kind of link into the app: reads its parameters (null when the link is not its kind) and opens what it names.
public interface DeepLinkHandler {
    Bundle parseLinkParams(String url);

    void handleLink(Bundle bundle, FragmentActivity activity, UserSession session);

    boolean shouldDeferHandling();
}
