package app.ui;

import android.os.Bundle;
import android.view.View;

// A step of the terms and data-policy consent flow: its button submits the step (startConsentFlow), and the
// answer names the next screen, which startFlow shows in the step's place.
public abstract class ConsentStepFragment extends BaseFragment implements ActionBarConfigurator, View.OnClickListener {
    public UserSession session;
    public String mStepKey;
    public SignupData signupData;

    public ConsentStepType getFlowType() {
        return ConsentStepType.NONE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(this.mArguments);
        this.mStepKey = String.valueOf(getFlowType()).toLowerCase(java.util.Locale.US);
        if (this.mArguments != null) {
            this.signupData = (SignupData) this.mArguments.getSerializable(SignupData.KEY);
        }
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setVisible(false);
    }

    /** The step's button: submits what the step shows. */
    @Override
    public void onClick(View view) {
        startConsentFlow();
    }

    /** Each step submits its own items; a step with none submits nothing. */
    public void startConsentFlow() {
    }

    /** True once the flow has nothing left to show. */
    public boolean isConsentReady() {
        return ConsentSession.getInstance().screenType == ConsentScreenType.FINISHED;
    }

    /** Shows the screen that the session's last answer names; at the end the flow closes. */
    public void startFlow() {
        if (getActivity() == null) {
            return;
        }
        BaseFragment next = ConsentSession.getInstance().screenType == null ? null : ConsentSession.getInstance().screenType.createStep();
        if (next == null) {
            ToastHelper.show(getContext(), info.greensoft.igplus.R.string.consent_saved);
            getActivity().finish();
            return;
        }
        next.setArguments(this.mArguments == null ? new Bundle() : new Bundle(this.mArguments));
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        navigator.fragment = next;
        navigator.replace();
    }
}
