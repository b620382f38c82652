package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

// The "feedback required" dialog: a request the backend refused as a blocked action ("feedback_required") shows the
// server's title and message over the screen on top; its appeal button (ReportOrLinkDialogClickListener) posts to the
// server's endpoint or opens its link, and OK closes it.
public final class FeedbackRequiredFragment extends DialogFragment {
    private static final String TAG = "feedback_required";

    /** Shows the dialog for a refusal that asks for feedback, over the activity on screen. */
    public static void showIfRequired(ApiError failure) {
        if (!(failure.response instanceof ApiResponse) || !"feedback_required".equals(((ApiResponse) failure.response).message)) {
            return;
        }
        Activity activity = AppStateTracker.INSTANCE.getResumedActivity();
        if (!(activity instanceof FragmentActivity) || ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        ApiResponse response = (ApiResponse) failure.response;
        Bundle arguments = new Bundle();
        arguments.putString("title", response.feedbackTitle);
        arguments.putString("message", response.feedbackMessage);
        arguments.putString("url", response.feedbackUrl);
        arguments.putString("action", response.feedbackAction);
        arguments.putString("appeal_label", response.feedbackAppealLabel);
        FeedbackRequiredFragment fragment = new FeedbackRequiredFragment();
        fragment.setArguments(arguments);
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String title = arguments.getString("title");
        DialogBuilder3 dialog = new DialogBuilder3(getContext());
        dialog.title = title;
        dialog.setBodyText(arguments.getString("message"));
        String url = arguments.getString("url");
        if (!TextUtils.isEmpty(url)) {
            String label = arguments.getString("appeal_label");
            dialog.setPrimaryButton(TextUtils.isEmpty(label) ? getString(R.string.feedback_required_tell_us) : label,
                    new ReportOrLinkDialogClickListener(this, arguments.getString("action"), sessionOf(getActivity()), url, title));
        }
        return dialog.setNegativeButton(R.string.ok, null).create();
    }

    // The account of the screen the dialog shows over.
    private static UserSession sessionOf(Activity activity) {
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity).session;
        }
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, activity.getIntent().getStringExtra(ModalActivity.EXTRA_USER_ID));
        return SessionFactory.fromArguments(arguments);
    }
}
