/*
 * Runs the terms-of-service step of a consent flow, showing the policy text and submitting consent
 * for the policy item. onCreate takes the policy item from the ConsentSession singleton, and
 * onCreateView binds its text and links, creates the agree button binder and sets up the "other
 * options" link. When the session layout is ROW, the single terms link is swapped for a row text
 * that links both the full terms and the data policy. startConsentFlow logs the action, shows
 * loading and launches the flow with the fixed CONSENT mode.
 */
package app.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

import java.util.Arrays;

public final class PolicyReviewFragment extends ConsentStepFragment {
    private ConsentButtonBinder buttonController;
    private ConsentItem consentItem;

    @Override
    public final String getModuleName() {
        return "instagram_terms_flow";
    }

    @Override
    public final ConsentStepType getFlowType() {
        // The step type is TOS no matter which screen type the session has.
        return ConsentStepType.TOS;
    }

    @Override
    public final void startConsentFlow() {
        // Unlike the age step there is no confirmation dialog; every call submits straight away.
        super.startConsentFlow();
        ConsentLogger.getInstance().logAction(ConsentEvent.CONSENT_ACTION, ConsentAction.NEXT, this, this);
        this.buttonController.startLoading();
        ConsentFlowConfig consentFlowConfig = new ConsentFlowConfig(getContext(), ConsentSession.getInstance().userType, ConsentSession.getInstance().screenType, ConsentSession.getInstance().flowId, this.mStepKey);
        // One item is paired with CONSENT; no user choice of mode exists on this screen.
        consentFlowConfig.setItems(Arrays.asList(this.consentItem), Arrays.asList(ConsentMode.CONSENT));
        ConsentFlowLauncher.launch(consentFlowConfig, new ConsentCallback(getContext(), this, this.buttonController));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int updateListener = PerfTracer.start(this, 434443901);
        super.onCreate(savedInstanceState);
        // Read in onCreate so onCreateView can decide whether to bind anything; a null item leaves
        // the view unbound and creates no button binder.
        this.consentItem = ConsentSession.getInstance().config.policyItem;
        PerfTracer.end(this, 2025206310, updateListener);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int updateListener = PerfTracer.start(this, -737885762);
        View inflate = layoutInflater.inflate(R.layout.gdpr_stepper_policy_review_layout, viewGroup, false);
        getContext();
        View policy_review = inflate.findViewById(R.id.policy_review);
        // The holder is stored as the view's tag and read back when PolicyBinder binds the item.
        policy_review.setTag(new PolicyViewHolder((TextView) policy_review.findViewById(R.id.content_title), (ViewGroup) policy_review.findViewById(R.id.paragraphs_container), (TextView) policy_review.findViewById(R.id.terms_of_use_link)));
        ProgressButton agree_button = (ProgressButton) inflate.findViewById(R.id.agree_button);
        TextView see_other_options_text = (TextView) inflate.findViewById(R.id.see_other_options_text);
        if (this.consentItem != null) {
            PolicyBinder.bind(getContext(), this.mStepKey, (PolicyViewHolder) policy_review.getTag(), this.consentItem, this, this);
            // In ROW layout, the stacked terms link is hidden and the row variant shown in its
            // place.
            if (ConsentSession.getInstance().layout == ConsentLayout.ROW) {
                TextView terms_of_use_link = (TextView) policy_review.findViewById(R.id.terms_of_use_link);
                TextView terms_of_use_link_row = (TextView) policy_review.findViewById(R.id.terms_of_use_link_row);
                terms_of_use_link.setVisibility(View.GONE);
                terms_of_use_link_row.setVisibility(View.VISIBLE);
                TermsOfUseClickListener termsOfUseClickListener = new TermsOfUseClickListener(this, ColorResources.getColor(getContext(), R.color.blue_5));
                DataPolicyClickListener dataPolicyClickListener = new DataPolicyClickListener(this, ColorResources.getColor(getContext(), R.color.blue_5));
                String fullTerms = getString(R.string.full_terms_rw);
                String dataPolicy = getString(R.string.data_policy_rw);
                // Both phrases are formatted into one string. Each linkify call receives a phrase,
                // the builder and its listener, and the second call works on the result of the
                // first, so both links end up in the same text.
                String termsText = getString(R.string.terms_of_use_link_rw, fullTerms, dataPolicy);
                SpannableStringBuilder termsBuilder = new SpannableStringBuilder(termsText);

                SpannableStringBuilder link = LinkifyHelper.linkify(fullTerms, termsBuilder, termsOfUseClickListener);
                link = LinkifyHelper.linkify(dataPolicy, link, dataPolicyClickListener);
                terms_of_use_link_row.setText(link);
                // Without LinkMovementMethod, clickable spans in a TextView do not respond to
                // taps.
                terms_of_use_link_row.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (this.buttonController != null) {
                unregisterLifecycleListener(this.buttonController);
            }
            // The third argument is true here, whereas the age step passes false and waits for a
            // selection.
            this.buttonController = new ConsentButtonBinder(agree_button, ConsentSession.getInstance().buttonText, true, this);
            registerLifecycleListener(this.buttonController);
            // Set before the text so the clickable span in the "other options" text receives taps.
            see_other_options_text.setMovementMethod(LinkMovementMethod.getInstance());
            ShowUserSessionTextClickListener showUserSessionTextClickListener = new ShowUserSessionTextClickListener(this, ColorResources.getColor(getContext(), R.color.blue_8), see_other_options_text);
            see_other_options_text.setText(ConsentUiHelper.createLinkText(getContext(), R.string.see_other_options, R.string.other_options, showUserSessionTextClickListener));
        }
        // The view is logged whether or not a consent item was present.
        ConsentLogger.getInstance().logView(ConsentEvent.CONSENT_VIEW, this, this);
        PerfTracer.end(this, 277949432, updateListener);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        int updateListener = PerfTracer.start(this, -330656224);
        super.onDestroy();
        // The binder registered in onCreateView is unregistered when the fragment is destroyed.
        unregisterLifecycleListener(this.buttonController);
        PerfTracer.end(this, 1448240605, updateListener);
    }
}
