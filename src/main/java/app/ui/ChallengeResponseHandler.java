package app.ui;

import android.app.Activity;

// Takes a failed sign-up answer that asks for a checkpoint challenge, so its caller shows no field error for it.
public final class ChallengeResponseHandler {
    public static boolean handle(Activity activity, Object response) {
        if (!(response instanceof ApiResponse)) {
            return false;
        }
        ApiResponse apiResponse = (ApiResponse) response;
        if (!"checkpoint_challenge_required".equals(apiResponse.errorType) && !"challenge_required".equals(apiResponse.errorType)) {
            return false;
        }
        if (activity != null && !activity.isFinishing()) {
            DialogBuilder builder = new DialogBuilder(activity);
            if (apiResponse.title != null) {
                builder.setTitle(apiResponse.title);
            }
            builder.setMessage(apiResponse.getErrorMessage());
            builder.setPositiveButton(android.R.string.ok, null).show();
        }
        return true;
    }
}
