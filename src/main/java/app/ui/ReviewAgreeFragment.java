/*
 * Shows the review-and-agree screen for the session's review item, with a manage data settings
 * button and an accept button. onCreate caches the review item and sets reviewAccepted to true.
 * Only when that item exists does onCreateView fill the content, bind the accept button and
 * subscribe a data settings listener to InstructionEvent on the instruction bus. startConsentFlow
 * starts the button's loading state and submits the review item in CONSENT mode. onDestroy
 * releases the binder and the subscription under the same null check on the item.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

import java.util.Arrays;

public final class ReviewAgreeFragment extends ConsentStepFragment {
    private ConsentItem policyContent;
    private ConsentButtonBinder acceptButtonController;
    /**
     * Set to true in onCreate; it is public and not read anywhere in this class.
     */
    public boolean reviewAccepted;

    private final View.OnClickListener manageSettingsClickListener = new ManageSettingsClickListener(this);
    /**
     * Kept in a field so that onDestroy can unsubscribe the exact instance that onCreateView
     * subscribed.
     */
    private final EventListener dataSettingsListener = new DataSettingsEventListener(this);

    @Override
    public final void startConsentFlow() {
        super.startConsentFlow();
        acceptButtonController.startLoading();
        ConsentFlowConfig flowConfig = new ConsentFlowConfig(getContext(), ConsentSession.getInstance().userType, ConsentSession.getInstance().screenType, ConsentSession.getInstance().flowId, ((ConsentStepFragment) this).mStepKey);
        // One item paired with one mode: the review item is submitted as CONSENT.
        flowConfig.setItems(Arrays.asList(policyContent), Arrays.asList(ConsentMode.CONSENT));
        ConsentFlowLauncher.launch(flowConfig, new ConsentCallback(getContext(), this, acceptButtonController));
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBuilder) {
        actionBuilder.setupCloseTitle(R.string.review_and_agree);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int i = PerfTracer.startTrace(this, -1030563880);
        super.onCreate(savedInstanceState);
        policyContent = ConsentSession.getInstance().config.reviewItem;
        reviewAccepted = true;
        PerfTracer.endTrace(this, 1790002474, i);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i = PerfTracer.startTrace(this, 2119326409);
        View view = inflater.inflate(R.layout.manage_data_settings_review_layout, container, false);
        TextView header = (TextView) view.findViewById(R.id.content_title);
        LinearLayout paragraphsContainer = (LinearLayout) view.findViewById(R.id.paragraphs_container);
        Button manageSettingsButton = (Button) view.findViewById(R.id.manage_data_settings_button);

        ProgressButton nextButton = (ProgressButton) view.findViewById(R.id.accept_button);

        // Without a review item, the header, paragraphs and buttons keep their layout state, and
        // nothing is bound or subscribed.
        if (policyContent != null) {
            header.setText(policyContent.title);
            ConsentParagraphRenderer.render(getContext(), paragraphsContainer, policyContent.paragraphs);
            manageSettingsButton.setOnClickListener(manageSettingsClickListener);

            // A binder left from an earlier view of this instance is unregistered before a new one
            // takes its place.
            if (acceptButtonController != null) {
                unregisterLifecycleListener(acceptButtonController);
            }
            acceptButtonController = new ConsentButtonBinder(nextButton, ConsentSession.getInstance().buttonText, true, this);
            registerLifecycleListener(acceptButtonController);

            // Delivers InstructionEvent instances to the data settings listener until onDestroy
            // unsubscribes it.
            EventBus.instructionBus.subscribe(InstructionEvent.class, dataSettingsListener);
        }

        PerfTracer.endTrace(this, 1836752628, i);
        return view;
    }

    @Override
    public final void onDestroy() {
        int i = PerfTracer.startTrace(this, -1326448076);
        super.onDestroy();

        // Uses the same condition as onCreateView, so the binder and the bus subscription are
        // released under the rule that created them.
        if (policyContent != null) {
            unregisterLifecycleListener(acceptButtonController);

            EventBus.instructionBus.unsubscribe(InstructionEvent.class, dataSettingsListener);
        }

        PerfTracer.endTrace(this, 1442027818, i);
    }

    @Override
    public final String getModuleName() {
        return "manage_data_settings";
    }
}
