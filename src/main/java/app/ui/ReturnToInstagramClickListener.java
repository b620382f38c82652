/*
 * A click handler that logs a return consent action, passing the fragment as both of the logger's
 * last two arguments, and then finishes the fragment's activity.
 */
package app.ui;

import android.view.View;

// Parental approval: going back leaves the flow for the app.
public final class ReturnToInstagramClickListener implements View.OnClickListener {
    public final ParentalApprovalFragment fragment;

    public ReturnToInstagramClickListener(ParentalApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConsentLogger.getInstance().logAction(ConsentEvent.CONSENT_ACTION, ConsentAction.RETURN, this.fragment, this.fragment);
        // The activity is null once the fragment is detached, and then only the log runs.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }
}
