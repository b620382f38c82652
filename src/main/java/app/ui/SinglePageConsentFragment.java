/*
 * Shows a single page that combines an age confirmation section for the session's age item with a
 * policy review section for its policy item; each section is hidden when its item is null.
 * Selections arrive through onConsentSelected, which records the chosen mode and source text,
 * hides optOutButton, shows and enables the agree button, and adds or removes an extra policy
 * paragraph. startConsentFlow either asks an existing user who chose BLOCKING to confirm their age
 * in a dialog, or calls submitConsent directly. submitConsent sends the age item with the chosen
 * mode and the policy item with CONSENT.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

import java.util.Arrays;

public final class SinglePageConsentFragment extends ConsentStepFragment implements ConsentViewListener {
    /**
     * The age item from the session config; it is bound into ageConfirmView and listed first in
     * submitConsent.
     */
    public ConsentItem primaryPolicy;
    /**
     * The policy item; its text at index 0 is the extra paragraph inserted for WITHDRAW or
     * BLOCKING.
     */
    public ConsentItem secondaryPolicy;
    private ConsentButtonBinder agreeButtonController;
    private ProgressButton optOutButton;
    /**
     * Starts with a back-to-top link followed by the other-options link; onConsentSelected
     * replaces this with the other-options link alone.
     */
    public TextView backToTopView;

    /**
     * Starts as SEEN and is overwritten by each selection; submitConsent sends it as the age
     * item's mode.
     */
    public ConsentMode consentAction;
    /**
     * The text of the selected option, passed to the logger as the action source in submitConsent.
     */
    private String sourceId;
    /**
     * Reset to false in onCreate and not otherwise read or written in this class.
     */
    public boolean ageDialogShown;
    /**
     * Records whether the extra paragraph sits at index 1 of the policy paragraphs, so it is added
     * at most once and removed only when present.
     */
    public boolean secondaryShown;

    public View policyReviewView;
    public View ageConfirmView;
    public ScrollView consentScrollView;
    public SpannableStringBuilder otherOptionsText;

    @Override
    public final void onConsentSelected(ConsentMode consentMode, String consentText) {
        // Any selection makes submission possible: the agree button is shown and enabled, and the
        // opt-out button is hidden.
        agreeButtonController.button.setVisibility(View.VISIBLE);
        optOutButton.setVisibility(View.GONE);
        consentAction = consentMode;
        sourceId = consentText;
        ConsentButtonBinder controller = agreeButtonController;
        controller.enabled = true;
        // The flag is stored on the binder first and then applied to the button, so the two agree.
        controller.button.setEnabled(controller.enabled);
        backToTopView.setText(otherOptionsText);

        PolicyViewHolder policyViewHolder = (PolicyViewHolder) policyReviewView.getTag();
        // Changing paragraphs needs both the view holder that onCreateView stored as a tag and a
        // policy item.
        if (policyViewHolder != null && secondaryPolicy != null) {
            // Withdrawing or blocking shows an extra paragraph right after the first one
            if ((consentAction == ConsentMode.WITHDRAW || consentAction == ConsentMode.BLOCKING) && !secondaryShown) {
                secondaryShown = true;
                Context context = getContext();
                ViewGroup paragraphs = policyViewHolder.paragraphsContainer;
                String text = secondaryPolicy.getText(0);
                TextView paragraphView = (TextView) LayoutInflater.from(context).inflate(R.layout.gdpr_text_view, paragraphs, false);
                paragraphView.setText(text);
                // Index 1 places the new paragraph after the first one. At least one paragraph
                // must already be present, because addView throws IndexOutOfBoundsException for an
                // index beyond the child count.
                paragraphs.addView(paragraphView, 1);
            }

            // Going back to CONSENT removes the extra paragraph, while other modes leave it alone.
            // For example, CONSENT to WITHDRAW adds it, WITHDRAW to BLOCKING keeps it, and
            // BLOCKING to CONSENT removes it.
            if (consentAction == ConsentMode.CONSENT && secondaryShown) {
                secondaryShown = false;
                policyViewHolder.paragraphsContainer.removeViewAt(1);
            }
        }
    }

    /**
     * Fades the age section's background from blue_0 to white over 500 ms, using a two-layer
     * TransitionDrawable that replaces any previous background.
     */
    public static void animateBackground(SinglePageConsentFragment fragment) {
        ColorDrawable[] colorDrawables = {new ColorDrawable(ColorResources.getColor(fragment.getContext(), R.color.blue_0)),
                new ColorDrawable(ColorResources.getColor(fragment.getContext(), R.color.white))};
        TransitionDrawable transitionDrawable = new TransitionDrawable(colorDrawables);
        fragment.ageConfirmView.setBackground(transitionDrawable);
        transitionDrawable.startTransition(500);
    }

    @Override
    public final ConsentStepType getFlowType() {
        // Two-button and three-button age screen types map to their matching step types; any other
        // screen type gives NONE.
        if (ConsentSession.getInstance().screenType == ConsentScreenType.TOS_AND_TWO_BUTTON_AGE) {
            return ConsentStepType.TOS_TWO_BUTTON;
        } else if (ConsentSession.getInstance().screenType == ConsentScreenType.TOS_AND_THREE_BUTTON_AGE) {
            return ConsentStepType.TOS_THREE_BUTTON;
        } else {
            return ConsentStepType.NONE;
        }
    }

    public static void submitConsent(SinglePageConsentFragment fragment) {
        ConsentLogger.getInstance().logActionWithSource(ConsentEvent.CONSENT_ACTION, ConsentAction.NEXT, fragment, fragment, fragment.sourceId);
        fragment.agreeButtonController.startLoading();
        ConsentFlowConfig flowConfig = new ConsentFlowConfig(fragment.getContext(), ConsentSession.getInstance().userType, ConsentSession.getInstance().screenType, ConsentSession.getInstance().flowId, ((ConsentStepFragment) fragment).mStepKey);
        // Two items are paired with two modes: the age item with consentAction and the policy item
        // always with CONSENT. If no option was chosen, consentAction is still SEEN, and SEEN is
        // what gets sent.
        flowConfig.setItems(Arrays.asList(fragment.primaryPolicy, fragment.secondaryPolicy), Arrays.asList(fragment.consentAction, ConsentMode.CONSENT));
        ConsentFlowLauncher.launch(flowConfig, new ConsentCallback(fragment.getContext(), fragment, fragment.agreeButtonController));
    }

    @Override
    public final void startConsentFlow() {
        super.startConsentFlow();
        // Only existing users who chose BLOCKING see the confirmation dialog, whose body is
        // formatted with AGE_THRESHOLD. New users and every other mode submit immediately.
        if (consentAction == ConsentMode.BLOCKING && ConsentSession.getInstance().userType == MegaphoneUserType.EXISTING_USER) {
            ConsentLogger.getInstance().logStepView(ConsentEvent.CONSENT_VIEW, this, ConsentStepType.AGE_DIALOG);
            ConsentUiHelper.showConfirmDialog(
                    getActivity(),
                    getString(R.string.confirm_age_dialog_title),
                    getString(R.string.confirm_age_dialog_body, MegaphoneSource.AGE_THRESHOLD),
                    this,
                    new AgeDialogPositiveListener(this),
                    new AgeDialogNegativeListener(this),
                    getString(R.string.confirm),
                    getString(R.string.cancel));
        } else {
            submitConsent(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int i = PerfTracer.startTrace(this, -1980424383);
        super.onCreate(savedInstanceState);
        primaryPolicy = ConsentSession.getInstance().config.ageItem;
        secondaryPolicy = ConsentSession.getInstance().config.policyItem;
        // SEEN marks that nothing has been selected yet.
        consentAction = ConsentMode.SEEN;
        ageDialogShown = false;
        secondaryShown = false;
        PerfTracer.endTrace(this, 2075978412, i);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i = PerfTracer.startTrace(this, 1094259264);
        View view = inflater.inflate(R.layout.gdpr_single_page_consent_layout, container, false);
        consentScrollView = (ScrollView) view.findViewById(R.id.consent_scroll_view);
        getContext();
        View reviewView = view.findViewById(R.id.policy_review);
        // The view holders are stored as tags, so onConsentSelected and the binders can reach the
        // sub-views later without looking them up again.
        reviewView.setTag(new PolicyViewHolder((TextView) reviewView.findViewById(R.id.content_title),
                (ViewGroup) reviewView.findViewById(R.id.paragraphs_container),
                (TextView) reviewView.findViewById(R.id.terms_of_use_link)));
        policyReviewView = reviewView;
        getContext();
        View ageView = view.findViewById(R.id.age_confirm);
        ageView.setTag(new AgeViewHolder((TextView) ageView.findViewById(R.id.content_title),
                (LinearLayout) ageView.findViewById(R.id.paragraphs_container),
                (RadioGroup) ageView.findViewById(R.id.age_button_group),
                (RadioButton) ageView.findViewById(R.id.over_age_button),
                (RadioButton) ageView.findViewById(R.id.between_age_button),
                (RadioButton) ageView.findViewById(R.id.under_age_button)));
        ageConfirmView = ageView;

        ProgressButton agreeButton = (ProgressButton) view.findViewById(R.id.agree_button);
        // A binder left from an earlier view of this instance is unregistered before being
        // replaced.
        if (agreeButtonController != null) {
            unregisterLifecycleListener(agreeButtonController);
        }
        agreeButtonController = new ConsentButtonBinder(agreeButton, ConsentSession.getInstance().buttonText, true, this);
        registerLifecycleListener(agreeButtonController);

        optOutButton = (ProgressButton) view.findViewById(R.id.disable_clickable_button);
        // The opt-out button shows the same label as the agree button, but with translucent blue
        // text and its own click listener.
        optOutButton.setText(ConsentSession.getInstance().buttonText);
        optOutButton.setTextColor(ColorResources.getColor(getContext(), R.color.blue_5_30_transparent));
        optOutButton.setOnClickListener(new DisabledButtonClickListener(this));

        int linkColor = ColorResources.getColor(getContext(), R.color.blue_8);
        ShowUserSessionClickListener otherOptionsListener = new ShowUserSessionClickListener(this, linkColor);
        // Built once and used in two places: appended to the initial back-to-top text here, and
        // set alone in onConsentSelected.
        otherOptionsText = ConsentUiHelper.createLinkText(getContext(), R.string.see_other_options, R.string.other_options, otherOptionsListener);

        backToTopView = (TextView) view.findViewById(R.id.back_to_top_textview);
        // The LinkMovementMethod makes the clickable spans in this view's text respond to taps.
        backToTopView.setMovementMethod(LinkMovementMethod.getInstance());
        backToTopView.setText(ConsentUiHelper.createLinkText(getContext(),
                R.string.back_to_top_text,
                R.string.back_to_top_inner_text,
                new ScrollToTopClickListener(this, ColorResources.getColor(getContext(), R.color.blue_8)))
                .append(" ").append(otherOptionsText));

        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices get no
        // scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ScrollChangeListener scrollListener = new ScrollChangeListener(this);
            consentScrollView.setOnScrollChangeListener(scrollListener);
        }

        ConsentLogger.getInstance().logView(ConsentEvent.CONSENT_VIEW, this, this);
        // Each section is shown and bound only when its item exists; otherwise it is set to GONE.
        if (secondaryPolicy != null) {
            policyReviewView.setVisibility(View.VISIBLE);
            PolicyBinder.bind(getContext(), ((ConsentStepFragment) this).mStepKey, (PolicyViewHolder) policyReviewView.getTag(), secondaryPolicy, this, this);
        } else {
            policyReviewView.setVisibility(View.GONE);
        }

        if (primaryPolicy != null) {
            ageConfirmView.setVisibility(View.VISIBLE);
            AgeBinder.bind(getContext(), (AgeViewHolder) ageConfirmView.getTag(), primaryPolicy, this);
        } else {
            ageConfirmView.setVisibility(View.GONE);
        }

        PerfTracer.endTrace(this, -1541992329, i);
        return view;
    }

    @Override
    public final void onDestroy() {
        int i = PerfTracer.startTrace(this, 1420155622);
        super.onDestroy();
        // Releases the agree button binder registered in onCreateView.
        unregisterLifecycleListener(agreeButtonController);
        PerfTracer.endTrace(this, -95654304, i);
    }

    @Override
    public final String getModuleName() {
        return "instagram_terms_flow";
    }
}
