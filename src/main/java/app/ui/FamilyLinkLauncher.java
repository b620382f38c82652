package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalnera.simplewebview.SimpleWebViewActivity;

// Opens a link of the linked app: in that app when one takes its deep link, else its web address in the web view.
public final class FamilyLinkLauncher {
    private FamilyLinkLauncher() {
    }

    public static void launch(Context context, UserSession session, AnalyticsModule module, String entryPoint, String webUrl, boolean fallbackToWeb, String deepLink, Object extras, Object callback) {
        AnalyticsEventBuilder.create("family_link_launch", module).addString("entry_point", entryPoint).log();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            if (intent.resolveActivity(context.getPackageManager()) != null || !fallbackToWeb) {
                context.startActivity(intent);
                return;
            }
        } catch (ActivityNotFoundException e) {
            if (!fallbackToWeb) {
                return;
            }
        }
        WebViewRequest request = new WebViewRequest(webUrl);
        request.showTitleBar = true;
        SimpleWebViewActivity.launch(context, session.userId, request.build());
    }
}
