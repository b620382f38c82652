/*
 * Performs one-time app startup and can show a dialog described by a server. initialize stores the
 * application context, then runs the installation-time, app-config and startup routines in that
 * order, and asks the FFmpeg library to load its binary. The static flag is set only after every
 * step has returned, so if an earlier call throws, the flag stays false and a later call repeats
 * the whole sequence. showRemoteDialog fetches a JSON dialog description and builds a dialog whose
 * buttons either open a link or open the premium upgrade screen with an off code.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppInitializer {
    /**
     * Static, so it lasts for the whole process. It is read and written only by initialize.
     */
    private static boolean initialized = false;

    public static void initialize(Context context) {
        if (initialized) return;
        // Stored before the routines below run, so any of them that reads AppContextHolder sees
        // this context.
        AppContextHolder.setAppContext(context);
        TrialManager.fetchInstallationTime();
        AppSettings.fetchAppConfigs();
        AppStartup.init();
        loadFfmpegBinary(context);
        initialized = true;
    }

    public static void loadFfmpegBinary(Context context) {
        try {
            // Uses the application context, so any context the FFmpeg singleton keeps lives as
            // long as the app, whatever kind of context the caller passed.
            FFmpeg ffmpeg = FFmpeg.getInstance(context.getApplicationContext());
            // Only onFailure is overridden, so a successful load is not reported here.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    Logger.error("Failed to ffmpeg");
                }
            });
        } catch (Exception e) {
            // Any exception from getInstance or loadBinary is logged and not rethrown, so
            // initialize still sets its flag.
            Logger.error(e);
        }
    }

    public static void showRemoteDialog(final Activity activity) {
        // GET request with no body or extra arguments. The reply must be a JSON object with
        // "title", "keepOpen", "description" and a "buttons" array. If any of these is missing, a
        // JSONException reaches the catch below and no dialog appears.
        ApiClient.getInstance().execute(
                ApiUrls.dialogConfigUrl(),
                ApiClient.RequestMethod.GET,
                null,
                null,
                new ApiClient.HttpRequestCallback() {
                    @Override
                    public void onSuccess(String content, int statusCode) {
                        try {
                            JSONObject node = new JSONObject(content);

                            String title = node.getString("title");
                            // For example, keepOpen true gives cancelable(false), so the user can
                            // leave the dialog only through a button.
                            boolean preventDismiss = node.getBoolean("keepOpen");
                            String description = node.getString("description");
                            JSONArray buttons = node.getJSONArray("buttons");

                            BuilderDialogFragment.Builder builder = new BuilderDialogFragment.Builder(activity)
                                    .title(title)
                                    .content(description)
                                    .cancelable(!preventDismiss);

                            // Each entry needs "title", "aStyle" and "action", while "data" is
                            // optional. A style other than positive, negative or neutral adds no
                            // button.
                            for (int i=0; i<buttons.length(); i++) {
                                // An entry that is not a JSON object throws ClassCastException,
                                // which aborts the whole dialog, not only that button.
                                JSONObject buttonNode = (JSONObject) buttons.get(i);
                                String btnTitle = buttonNode.getString("title");
                                String btnStyle = buttonNode.getString("aStyle");
                                // Final locals are needed so that each iteration's callback
                                // captures that button's own action and data.
                                final String action = buttonNode.getString("action");
                                final JSONObject data = buttonNode.has("data") ? buttonNode.getJSONObject("data") : null;
                                BuilderDialogFragment.SingleButtonCallback callback = new BuilderDialogFragment.SingleButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        try {
                                            // openLink opens data.link with ACTION_VIEW.
                                            // purchaseWithOffCode starts UpgradeToPremiumActivity
                                            // with the extra "offCode" set from data.offCodeId.
                                            // Any other action, or missing data, makes the click
                                            // do nothing.
                                            if (action.equals("openLink")) {
                                                if (data != null) {
                                                    String link = data.getString("link");
                                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                                    activity.startActivity(browserIntent);
                                                }
                                            } else if (action.equals("purchaseWithOffCode")) {
                                                if (data != null && data.has("offCodeId")) {
                                                    String offCode = data.getString("offCodeId");
                                                    Intent purchaseIntent = new Intent(activity, UpgradeToPremiumActivity.class);
                                                    Bundle paramBundle = new Bundle();
                                                    paramBundle.putString("offCode", offCode);
                                                    purchaseIntent.putExtras(paramBundle);
                                                    activity.startActivity(purchaseIntent);
                                                }
                                            }
                                        } catch (Exception ex) {
                                            // A missing key, or no app able to handle the intent,
                                            // is only logged, so the click has no other effect.
                                            Logger.error(ex);
                                        }
                                    }
                                };

                                if (btnStyle.equals("positive")) {
                                    builder.positiveText(btnTitle);
                                    builder.onPositive(callback);
                                } else if (btnStyle.equals("negative")) {
                                    builder.negativeText(btnTitle);
                                    builder.onNegative(callback);
                                } else if (btnStyle.equals("neutral")) {
                                    builder.neutralText(btnTitle);
                                    builder.onNeutral(callback);
                                }

                            }

                            builder.show();
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }

                    @Override
                    public void onError(Exception e, int statusCode) {
                        // Network and HTTP errors are only logged, so no dialog is shown.
                        Logger.error(e);
                    }
                });
    }
}
