package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dalnera.simplewebview.SimpleWebViewActivity;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class AdLinkOpener {
	/**
	 * Reports whether some activity would handle a view intent for the URI. It returns false,
	 * rather than throwing, when the context gives no PackageManager.
	 */
	public static boolean canResolveUri(Context context, String uri) {
		Intent intent = createViewIntent(uri);
		PackageManager packageManager = context.getPackageManager();
		return packageManager != null && packageManager.resolveActivity(intent, 0x10000) != null;
	}

	/**
	 * The urls list is copied so later changes by the caller do not reach the launcher, and null
	 * stays null. The value returned by setLink replaces the launcher for the rest of the setup.
	 */
	public static void openAdDestination(FragmentActivity fragmentActivity, UserSession loginCallback, String url, AdDestinationType adDestinationType, AdRequestInfo adRequestInfo, String link, int position, List<String> urls, String ctaType) {
		if (AdDestinationType.AD_DESTINATION_WEB == adDestinationType) {
			AdWebLauncher launcher = new AdWebLauncher(fragmentActivity, loginCallback, url, adRequestInfo);
			launcher.ctaType = ctaType;
			launcher.urls = urls != null ? new ArrayList<>(urls) : null;
			launcher = launcher.setLink(link);
			launcher.params.position = position;
			launcher.launch();
		} else {
			openExternalLink(fragmentActivity, url, adDestinationType);
		}
	}

	public static void open(FragmentActivity fragmentActivity, UserSession userSession, AdRequestInfo adRequestInfo, String url, String destination, Boolean appLinkEnabled, String trackingToken, String sessionId, String reelId, Boolean preload, Boolean animate, int offsetPx, List<String> urls) {
		// destination must be the exact name of an AdDestinationType constant, because valueOf
		// throws IllegalArgumentException otherwise. url serves as both the destination and the
		// link, with position 0 and no call-to-action type.
		openAdDestination(fragmentActivity, userSession, url, AdDestinationType.valueOf(destination), adRequestInfo, url, 0, urls, null);
	}

	public static void openUrl(FragmentActivity fragmentActivity, String url, String title, String ctaType) {
		if (url.startsWith("instagram://")) {
			openInstagramScheme(fragmentActivity, url);
			return;
		}
		WebViewRequest request = new WebViewRequest(UrlBuilder.fromString(url));
		request.showTitleBar = true;
		request.enableZoom = true;
		request.ctaType = ctaType;
		SimpleWebViewActivity.start(fragmentActivity, title, request.build());
	}

	public static void openAdDestinationWithOptions(
			FragmentActivity fragmentActivity,
			UserSession userSession,
			AdRequestInfo requestInfo,
			String adId,
			AdDestinationType type,
			String ctaType,
			String link,
			String log,
			String logKey,
			boolean isAd,
			boolean noAction,
			int intermediateAction,
			List<String> urls
	) {
		if (AdDestinationType.AD_DESTINATION_WEB == type) {
			AdWebLauncher loader = new AdWebLauncher(fragmentActivity, userSession, adId, requestInfo);
			loader.ctaType = ctaType;
			loader.urls = urls != null ? new ArrayList<>(urls) : null;
			loader = loader.setLink(link).setLog(log);
			loader.params.logKey = logKey;
			loader.intermediateAction = intermediateAction;
			loader.isAd = isAd;
			loader.noAction = noAction;
			loader.launch();
		} else {
			openExternalLink(fragmentActivity, adId, type);
		}
	}

	public static void openExternalLink(Activity act, String url, AdDestinationType type) {
		int msgID;
		switch (type) {
		case AD_DESTINATION_APP_STORE:
			msgID = R.string.open_appstore_error;
			break;
		case AD_DESTINATION_MAP:
			msgID = R.string.open_map_error;
			break;
		case AD_DESTINATION_PHONE:
			msgID = R.string.open_phone_error;
			break;
		default:
			msgID = R.string.open_link_generic_error;
		}
		// The transition is applied whether or not the launch succeeded. On failure the toast uses
		// the message picked above, for example open_map_error for AD_DESTINATION_MAP.
		boolean success = ActivityLauncher.launch(createViewIntent(url), act);
		ActivityTransitions.getHostActivity(act).overridePendingTransition(R.anim.bottom_in, R.anim.fade_out);
		if (!success) {
			Toast.makeText(act, msgID, Toast.LENGTH_SHORT).show();
		}
	}

	public static void openInstagramScheme(Context act, String url) {
		if (!ActivityLauncher.launch(createViewIntent(url), act)) {
			Toast.makeText(act, R.string.web_error, Toast.LENGTH_SHORT).show();
		}
	}

	private static Intent createViewIntent(String url) {
		// A new task is needed when the context passed in is not an
		// Activity, as openInstagramScheme allows.
		return new Intent("android.intent.action.VIEW").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse(url));
	}
}
