/*
 * Runs the age-confirmation step of a consent flow, storing the chosen age option and submitting
 * it as a single consent item. onCreate takes the age item from the shared ConsentSession
 * singleton, and onCreateView binds it to the age radio buttons with this fragment as the
 * listener. onConsentSelected records the chosen mode and token and enables the agree button.
 * startConsentFlow either asks for confirmation in a dialog or calls submitConsent. submitConsent
 * logs the action, puts the button into a loading state and launches the flow with a callback that
 * receives the button binder.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

import java.util.Arrays;

public final class AgeConfirmFragment extends ConsentStepFragment implements ConsentViewListener {
    /**
     * Created only in onCreateView and only when consentItem is non-null; onConsentSelected and
     * submitConsent dereference it without a check.
     */
    private ConsentButtonBinder buttonController;
    /**
     * Stays null until onConsentSelected runs, so the BLOCKING comparison in startConsentFlow
     * fails before any option is picked.
     */
    private ConsentMode consentMode;
    private String consentToken;
    private ConsentItem consentItem;
    private View confirmView;

    @Override
    public final String getModuleName() {
        return "instagram_terms_flow";
    }

    @Override
    public final void onConsentSelected(ConsentMode mode, String token) {
        this.consentMode = mode;
        // The mode is also written to the session singleton, so code that reads ConsentSession
        // sees the same choice as this fragment.
        ConsentSession.getInstance().mode = mode;
        this.consentToken = token;
        ConsentButtonBinder consentButtonBinder = this.buttonController;
        // The binder's flag is set first and then pushed to the real button, keeping the two in
        // step.
        consentButtonBinder.enabled = true;
        consentButtonBinder.button.setEnabled(consentButtonBinder.enabled);
    }

    /**
     * Static and takes the fragment explicitly, so it can be called from outside the instance as
     * well as from startConsentFlow.
     */
    public static void submitConsent(AgeConfirmFragment ageConfirmFragment) {
        ConsentLogger.getInstance().logActionWithSource(ConsentEvent.CONSENT_ACTION, ConsentAction.NEXT, ageConfirmFragment, ageConfirmFragment, ageConfirmFragment.consentToken);
        ageConfirmFragment.buttonController.startLoading();
        ConsentFlowConfig consentFlowConfig = new ConsentFlowConfig(ageConfirmFragment.getContext(), ConsentSession.getInstance().userType, ConsentSession.getInstance().screenType, ConsentSession.getInstance().flowId, ageConfirmFragment.mStepKey);
        // Both lists hold one element and are paired by position: the age item goes with the mode
        // chosen in onConsentSelected.
        consentFlowConfig.setItems(Arrays.asList(ageConfirmFragment.consentItem), Arrays.asList(ageConfirmFragment.consentMode));
        ConsentFlowLauncher.launch(consentFlowConfig, new ConsentCallback(ageConfirmFragment.getContext(), ageConfirmFragment, ageConfirmFragment.buttonController));
    }

    @Override
    public final ConsentStepType getFlowType() {
        // The step type comes from the session's screen type; any screen type other than the two
        // age layouts maps to NONE.
        if (ConsentSession.getInstance().screenType == ConsentScreenType.AGE_CONSENT_TWO_BUTTON) {
            return ConsentStepType.AGE_TWO_BUTTON;
        }
        if (ConsentSession.getInstance().screenType == ConsentScreenType.AGE_CONSENT_THREE_BUTTON) {
            return ConsentStepType.AGE_THREE_BUTTON;
        }
        return ConsentStepType.NONE;
    }

    @Override
    public final void startConsentFlow() {
        super.startConsentFlow();
        // A confirmation dialog appears only when the chosen mode is BLOCKING and the session user
        // is an existing user; the dialog body is formatted with MegaphoneSource.minAge.
        if (this.consentMode == ConsentMode.BLOCKING && ConsentSession.getInstance().userType == MegaphoneUserType.EXISTING_USER) {
            ConsentLogger.getInstance().logStepView(ConsentEvent.CONSENT_VIEW, this, ConsentStepType.AGE_DIALOG);
            ConsentUiHelper.showConfirmDialog(getActivity(), getString(R.string.confirm_age_dialog_title), getString(R.string.confirm_age_dialog_body, Integer.valueOf(MegaphoneSource.minAge)), this, new ConfirmAgeListener(this), new CancelAgeListener(this), getString(R.string.confirm), getString(R.string.cancel));
            // Returning here leaves submission to the dialog's listeners, which receive this
            // fragment.
            return;
        }
        // Every other combination, including a null consentMode, submits at once.
        submitConsent(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int updateListener = PerfTracer.start(this, 870931580);
        super.onCreate(savedInstanceState);
        // Read in onCreate so the value is set before onCreateView tests it; it may be null.
        this.consentItem = ConsentSession.getInstance().config.ageItem;
        PerfTracer.end(this, 2033015972, updateListener);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int updateListener = PerfTracer.start(this, -1784410659);
        View inflate = layoutInflater.inflate(R.layout.gdpr_stepper_age_confirm_layout, viewGroup, false);
        getContext();
        View age_confirm = inflate.findViewById(R.id.age_confirm);
        // The view holder is stored as the view's tag and read back when AgeBinder binds the item
        // below.
        age_confirm.setTag(new AgeViewHolder((TextView) age_confirm.findViewById(R.id.content_title), (LinearLayout) age_confirm.findViewById(R.id.paragraphs_container), (RadioGroup) age_confirm.findViewById(R.id.age_button_group), (RadioButton) age_confirm.findViewById(R.id.over_age_button), (RadioButton) age_confirm.findViewById(R.id.between_age_button), (RadioButton) age_confirm.findViewById(R.id.under_age_button)));
        this.confirmView = age_confirm;
        ProgressButton agree_button = (ProgressButton) inflate.findViewById(R.id.agree_button);
        if (this.consentItem != null) {
            // When the view is recreated, the previous binder is unregistered before it is
            // replaced, so two binders are not registered at once.
            if (this.buttonController != null) {
                unregisterLifecycleListener(this.buttonController);
            }
            // The third argument is false here but true on the policy screen; onConsentSelected
            // later sets the binder's enabled flag to true.
            this.buttonController = new ConsentButtonBinder(agree_button, ConsentSession.getInstance().buttonText, false, this);
            registerLifecycleListener(this.buttonController);
            this.confirmView.setVisibility(View.VISIBLE);
            AgeBinder.bind(getContext(), (AgeViewHolder) this.confirmView.getTag(), this.consentItem, this);
        }
        // The view is logged whether or not a consent item was bound.
        ConsentLogger.getInstance().logView(ConsentEvent.CONSENT_VIEW, this, this);
        PerfTracer.end(this, -856193754, updateListener);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        int updateListener = PerfTracer.start(this, 1083630912);
        super.onDestroy();
        // This matches the condition under which onCreateView registered the binder.
        if (this.consentItem != null) {
            unregisterLifecycleListener(this.buttonController);
        }
        PerfTracer.end(this, -2084828253, updateListener);
    }
}
