package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

// The links the app opens itself (an intent's data, such as instagram://insights): the first handler that reads the link serves it.
public final class DeepLinkRegistry {
    private static final DeepLinkHandler[] HANDLERS = {new InsightsLinkHandler(), new VideoCallLinkHandler()};

    private DeepLinkRegistry() {
    }

    /** Opens what the intent's link names; false when it has none that a handler reads. */
    public static boolean handle(FragmentActivity activity, Intent intent, UserSession session) {
        String url = intent == null ? null : intent.getDataString();
        if (url == null) {
            return false;
        }
        android.net.Uri uri = android.net.Uri.parse(url);
        // instagram://consent_flow?entry_point=...: the terms and data-policy consent flow.
        if (("instagram".equalsIgnoreCase(uri.getScheme()) || "ig".equalsIgnoreCase(uri.getScheme())) && MegaphoneSource.DEFAULT_TAG.equalsIgnoreCase(uri.getHost())) {
            new MegaphoneLinkHandler(activity, session).handleLink(uri);
            return true;
        }
        // instagram://story-camera: the story camera; a question answer's reshare (question, response, background_color) adds its sticker.
        if ("instagram".equalsIgnoreCase(uri.getScheme()) && "story-camera".equalsIgnoreCase(uri.getHost()) && activity instanceof ComposerSession) {
            String response = uri.getQueryParameter("response");
            Integer backgroundColor = parseColor(uri.getQueryParameter("background_color"));
            ((ComposerSession) activity).openCamera(null, false, "story_camera_link", response == null || backgroundColor == null ? null
                    : new StickerConfig(backgroundColor, uri.getQueryParameter("question"), response), null);
            return true;
        }
        for (DeepLinkHandler handler : HANDLERS) {
            Bundle params = handler.parseLinkParams(url);
            if (params != null) {
                handler.handleLink(params, activity, session);
                return true;
            }
        }
        return false;
    }

    private static Integer parseColor(String value) {
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
