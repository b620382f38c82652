package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// Fills the business registration intro's explanation line once its view is up: shown with the explanation
// experiment, else hidden.
public final class CountListener implements Runnable {
    private final BusinessRegistrationSplashFragment fragment;

    public CountListener(BusinessRegistrationSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.explanationMessage != null) {
            boolean shown = ExperimentFlags.businessSplashExplanationEnabled.get();
            this.fragment.explanationMessage.setText(R.string.business_account_splash_explanation_message);
            this.fragment.explanationMessage.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
