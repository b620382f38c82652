package app.ui;

import info.greensoft.igplus.R;

// Fills the business splash's explanation line once its view is up: shown with the explanation experiment, else hidden.
public final class ExplanationMessageCallback implements Runnable {
    private final BusinessAccountSplashFragment fragment;

    public ExplanationMessageCallback(BusinessAccountSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.explanationMessage == null) {
            return;
        }
        if (this.fragment.showExplanation) {
            this.fragment.explanationMessage.setText(R.string.business_account_splash_explanation_message);
            this.fragment.explanationMessage.setVisibility(android.view.View.VISIBLE);
        } else {
            this.fragment.explanationMessage.setVisibility(android.view.View.GONE);
        }
    }
}
