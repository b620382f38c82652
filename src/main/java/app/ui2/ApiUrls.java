/*
 * Builds the endpoint URLs the add-on calls by appending a path, and sometimes a query value, to a
 * base URL that is looked up on every call. Because the lookup repeats, a change to the system
 * property takes effect on the next URL built.
 */
package app.ui2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiUrls
{
	// The "addon.api.url" system property, read on each call, points the add-on at another server.
	private static String baseUrl()
	{
		// An override must end with a slash, like the default, because every path below is
		// appended without a leading one.
		return System.getProperty("addon.api.url", "https://api.service.example/v1/");
	}
	
	public static String checkAccessTokenUrl(String accessToken)
	{
		return baseUrl() + "user/checkAccessToken?accessToken=" + accessToken;
	}

	public static String requestAccessTokenUrl(String identifier)
	{
		return baseUrl() + "user/requestAccessToken?identifier=" + identifier;
	}
	
	public static String confirmAccessTokenActivationUrl()
	{
		return baseUrl() + "user/confirmAccessTokenRequestActivationCode";
	}

	public static String newPaymentUrl()
	{
		return baseUrl() + "payment/newPayment";
	}

	public static String configUrl()
	{
		return baseUrl() + "config";
	}
	
	public static String dialogConfigUrl()
	{
		// The premium flag is whatever TrialManager.hasAccessToken() reports at call time, turned
		// into text by string concatenation.
		return baseUrl() + "config/dialog?isPremiumUser=" + TrialManager.hasAccessToken();
	}
	
	public static String installationTimeUrl(String installationTime)
	{
		return baseUrl() + "user/device/installationTime/" + installationTime;
	}
	
	public static String checkUpdateUrl()
	{
		return baseUrl() + "config/checkUpdate";
	}
	
	public static String authorizationCheckUrl()
	{
		return baseUrl() + "authorization/check";
	}
	
	public static String requestAuthorizationCodeUrl(String mobileNumber)
	{
		try {
			// URLEncoder escapes characters that carry meaning in a query, so for example a
			// leading + reaches the server as %2B rather than as a space.
			return baseUrl() + "authorization/requestAuthorizationCode?identifier=" + URLEncoder.encode(mobileNumber, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// Java requires every platform to support UTF-8, so this branch, which inserts the
			// number unencoded, is not expected to run.
			return baseUrl() + "authorization/requestAuthorizationCode?identifier=" + mobileNumber;
		}
	}
	
	public static String confirmAuthorizationCodeUrl()
	{
		return baseUrl() + "authorization/confirmAuthorizationCode";
	}
}
