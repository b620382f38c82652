/*
 * Turns deep-link URLs that have one of two accepted schemes and the host insights into a bundle
 * holding the media_id query value, then acts on that bundle. A logged-in session with insights
 * enabled either fetches the media first or opens the insights screen directly. Anything else goes
 * to the fallback handler.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

public final class InsightsLinkHandler implements DeepLinkHandler {
    @Override
    public final Bundle parseLinkParams(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Scheme and host are compared without regard to case, so upper-case forms still match;
        // any other URL yields null rather than an empty bundle.
        if (("instagram".equalsIgnoreCase(scheme) || "ig".equalsIgnoreCase(scheme)) && "insights".equalsIgnoreCase(host)) {
            String mediaId = uri.getQueryParameter("media_id");
            Bundle bundle = new Bundle();
            // A missing query parameter stores a null media_id, which later sends handleLink to
            // the insights screen instead of a media fetch.
            bundle.putString("media_id", mediaId);
            return bundle;
        }
        return null;
    }

    @Override
    public final void handleLink(Bundle bundle, FragmentActivity fragmentActivity, UserSession loginCallback) {
        if (loginCallback.isLoggedIn() && SessionResolver.resolve(loginCallback).getAccount().isInsightsEnabled()) {
            UserSession session = SessionResolver.resolve(loginCallback);
            String mediaId = bundle.getString("media_id");
            if (mediaId != null) {
                // The session's user id is written into the same bundle before the asynchronous
                // media request starts; the callback gets this handler, the session and the
                // activity.
                bundle.putString("IgSessionManager.USER_ID", session.userId);
                ApiRequest request = MediaRequestFactory.createMediaRequest(mediaId, session);
                request.callback = new InsightsCallback(this, session, fragmentActivity);
                RequestExecutor.execute(request);
                return;
            }
            InsightsNavigator.open(session, fragmentActivity.getString(R.string.insights), FragmentManagerCompat.of(fragmentActivity), fragmentActivity);
            return;
        }
        // Reached when the user is logged out or insights are disabled for the account.
        FallbackLinkHandler.instance.handle(fragmentActivity, bundle);
    }

    @Override
    public final boolean shouldDeferHandling() {
        // Returning false means this handler never asks to defer a link.
        return false;
    }
}
