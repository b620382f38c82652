package app.ui;

import android.support.v4.app.FragmentManager;

// The step after a registration step whose steps' record is gone (its activity made again): the steps close, back to
// the screen they were opened over.
public final class NextStepLauncher {
    private final BaseFragment fragment;

    public NextStepLauncher(BaseFragment fragment, UserSession session, NextStepCallbacks step) {
        this.fragment = fragment;
    }

    public void launch() {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().getSupportFragmentManager().popBackStack(ConfirmationCodeFragment.STEPS_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
