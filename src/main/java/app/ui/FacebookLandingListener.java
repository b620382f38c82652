/*
 * Reacts to a login event on the landing screen by updating the host and possibly starting a
 * server login. Nothing happens when the host is detached or already logging in. Otherwise a
 * non-empty stored Facebook name relabels the Facebook button and marks the name as shown. When
 * the session is logged in, it logs a token event and schedules a Facebook login request with the
 * current access token, handled by a FacebookTokenCallback.
 */
package app.ui;

import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class FacebookLandingListener
    implements EventListener
{

    public final AuthHost fragment;

    public FacebookLandingListener(AuthHost authhost)
    {
        fragment = authhost;
    }

    @Override
    public final void onEvent(Event event)
    {
        LoginEvent2 loginevent2 = (LoginEvent2)event;
        if (fragment.isAdded() && !AuthHost.isLoggingIn(fragment))
        {
            AuthHost authhost = fragment;
            String s = SessionManager.getInstance().getFacebookName();
            // A null or empty name leaves the button text and facebookNameShown untouched.
            if (!TextUtils.isEmpty(s))
            {
                authhost.facebookButton.setCurrentText(authhost.getString(R.string.continue_as_facebook, new Object[] {
                    s
                }));
                authhost.facebookNameShown = true;
            }
            if (SessionManager.getInstance().isLoggedIn())
            {
                DeviceIdSettings deviceIdSettings = authhost.deviceSettings;
                AnalyticsEvents.FirstPartyTokenAcquired.eventForStep(FindFriendsSearchEvent.LANDING_STEP).withParam("fbid", SessionManager.getInstance().getUserId()).send();
                String s1;
                // The external device id is sent only when this preference is set; it defaults to
                // false, and otherwise null is passed.
                if (deviceIdSettings.prefs.getBoolean("analytics_device_id_external", false))
                {
                    s1 = deviceIdSettings.getDeviceId();
                } else
                {
                    s1 = null;
                }
                ApiRequest apirequest = FacebookLoginRequest.create(DeviceInfo.instance.getId(authhost.getContext()), s1, SessionManager.getInstance().getAccessToken(), true, "landing");
                // The callback receives the same access token that was sent in the request.
                apirequest.callback = new FacebookTokenCallback(authhost, "access_token", SessionManager.getInstance().getAccessToken());
                authhost.schedule(apirequest);
            }
        }
    }
}
