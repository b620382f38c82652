/*
 * Sends HTTP GET or POST requests through the shared async HTTP client and reports each outcome to
 * a callback supplied by the caller. Callers get the single lazily created instance and call
 * execute with a URL, a method, optional form parameters and optional headers. For POST, the
 * parameters become multipart string parts. Every request also gets a User-Agent built by
 * getUserAgent and an Accept header asking for JSON. Results arrive asynchronously: transport
 * errors and any status other than 200, 201 or 204 go to onError, and everything else goes to
 * onSuccess.
 */
package app.ui2;

import android.os.Build;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;

import java.util.Locale;
import java.util.Map;

public class ApiClient {
    /**
     * Created by the first getInstance call and then reused for every later call.
     */
    private static ApiClient instance;

    public enum RequestMethod {POST, GET}

    private ApiClient() {

    }

    public static ApiClient getInstance() {
        if (null == instance) //if there is no instance available... create new one
        {
            instance = new ApiClient();
        }

        return instance;
    }

    /**
     * In both methods resultCode is the HTTP status, or 200 when the client supplied no response
     * object.
     */
    public interface HttpRequestCallback {
        void onSuccess(String response, int resultCode);

        void onError(Exception ex, final int resultCode);
    }

    /**
     * params are read only for POST and ignored for GET, while headers apply to both. If method is
     * null, neither branch runs, request stays null and the IllegalStateException below is thrown
     * before any network work starts.
     */
    public void execute(final String url, RequestMethod method, Map<String, String> params, Map<String, String> headers, final HttpRequestCallback httpRequestCallback) {
        AsyncHttpRequest request = null;
        if (method == RequestMethod.GET) {
            request = new AsyncHttpGet(url);
        } else if (method == RequestMethod.POST) {
            request = new AsyncHttpPost(url);
            // A multipart body is attached even when params is null, so such a POST is sent with
            // an empty multipart body.
            MultipartFormDataBody body = new MultipartFormDataBody();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    body.addStringPart(entry.getKey(), entry.getValue());
                }
            }

            request.setBody(body);
        }

        if (request == null) {
            throw new IllegalStateException("Method not supported");
        }

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // These are added after the caller's headers, so every request carries them whatever the
        // caller passed.
        request.addHeader("User-Agent", getUserAgent());
        request.addHeader("Accept", "application/json");


        AsyncHttpClient.getDefaultInstance().executeString(request, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception error, AsyncHttpResponse response, String output) {
                if (error != null) {
                    if (httpRequestCallback != null) {
                        // A failure with no response object is reported with 200, so callers
                        // cannot tell it apart from a failure on a 200 response by the code alone.
                        httpRequestCallback.onError(error, response != null ? response.code() : 200);
                    }
                } else if(response != null && response.code() != 200 && response.code() != 201 && response.code() != 204) {
                    if (httpRequestCallback != null) {
                        Logger.error(response.message() + " : " + output);
                        // The exception message joins the URL, the User-Agent and the response
                        // body between '#' and ':' separators, and the status code is passed
                        // separately.
                        httpRequestCallback.onError(new Exception("webservice error in :#" + url + ":" +getUserAgent() + "#" + output), response.code());
                    }
                }else {
                    if (httpRequestCallback != null) {
                        httpRequestCallback.onSuccess(output, response != null ? response.code() : 200);
                    }
                }
            }
        });

    }


    /**
     * If the version lookup throws, the code falls back to version 1 and still builds the string.
     * For version 57 on SDK 30 the result starts with the fixed app name, then "/57 (android;",
     * the model, then ";30;", followed by the Android id, language code, token flag (true/false)
     * and package name, separated by semicolons.
     */
    public String getUserAgent() {
        int versionCode = 1;
        try {
            versionCode = DeviceInfo.getVersionCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String model = Build.MODEL;
        int sdk = Build.VERSION.SDK_INT;
        boolean hasToken = TrialManager.hasAccessToken();
        String ua = String.format(Locale.ENGLISH, "%s/%d (android;%s;%s;%s;%s;%b;%s)", "InstaRoyal", versionCode, model, sdk, DeviceInfo.getAndroidId(), DeviceInfo.getLanguageCode(), hasToken, DeviceInfo.getPackageName2());
        return ua;
    }


}
