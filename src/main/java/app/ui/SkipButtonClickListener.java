package app.ui;

import android.view.View;

// The additional phone step's skip: the number is not added and the registration goes on.
public final class SkipButtonClickListener implements View.OnClickListener {
    private final AdditionalContactFragment fragment;

    public SkipButtonClickListener(AdditionalContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AdditionalContactFragment.goToNextStep(this.fragment, false);
    }
}
