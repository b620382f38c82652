/*
 * Shows the introductory consent screen. onCreate copies the entry point and user type from the
 * fragment arguments into the shared ConsentSession and the logger. onCreateView inflates the
 * layout, binds the next button, shows the loading indicator and launches a first consent flow
 * request with a ConsentLaunchCallback. updateContent acts only while the fragment is resumed: it
 * logs the entry event, then either fills the title and paragraphs from the session's intro item
 * on QP_INTRO screens, or starts the flow when consent is not ready. startConsentFlow submits the
 * intro item in CONSENT mode through the same launcher.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

import java.util.Arrays;

public final class GdprIntroFragment extends ConsentStepFragment {
    /**
     * Made visible only by updateContent, once an intro item is available on a QP_INTRO screen.
     */
    private View containerView;
    private LinearLayout paragraphsContainer;
    private ProgressButton nextButton;
    private ConsentButtonBinder nextButtonController;
    private TextView contentTitle;
    /**
     * Set visible in onCreateView when the launch request starts; it is public, and nothing in
     * this class hides it again.
     */
    public View loadingIndicator;

    /**
     * Created once per fragment instance, so every view that onCreateView inflates gets the same
     * listener.
     */
    private final View.OnClickListener dataPolicyClickListener = new DataPolicyClickListener(this, 0);

    public static void updateContent(GdprIntroFragment gdprIntroFragment) {
        // Does nothing unless the fragment is resumed, so a call that arrives while paused or
        // stopped neither logs nor touches views.
        if (gdprIntroFragment.isResumed()) {
            ConsentLogger logger = ConsentLogger.getInstance();
            AnalyticsEvent event = ConsentLogger.createEvent(logger, ConsentEvent.CONSENT_ENTRY, gdprIntroFragment);
            event.addParam("entry_point", logger.entryPoint);
            event.addParam("user_state", logger.userState.toString());
            ConsentLogger.prepareEvent(event);
            event.send();

            PerfLogger.getInstance().eventLogger.log(LogEvent.ENTER, "enter from " + logger.entryPoint, logger.userState.toString());

            // QP_INTRO screens render the intro item in place. Every other screen type skips
            // rendering and calls startFlow, unless isConsentReady already reports true.
            if (ConsentSession.getInstance().screenType == ConsentScreenType.QP_INTRO) {
                ConsentItem introItem = ConsentSession.getInstance().config.introItem;
                // With no intro item, nothing is logged or shown and the container keeps its
                // layout visibility.
                if (introItem != null) {
                    ConsentLogger.getInstance().logView(ConsentEvent.CONSENT_VIEW, gdprIntroFragment, gdprIntroFragment);
                    ConsentButtonBinder controller = gdprIntroFragment.nextButtonController;
                    String buttonText = ConsentSession.getInstance().buttonText;
                    // A null or empty session button text leaves the button's current label
                    // unchanged.
                    if (buttonText != null && !buttonText.isEmpty()) {
                        controller.button.setText(buttonText);
                    }
                    gdprIntroFragment.containerView.setVisibility(View.VISIBLE);
                    gdprIntroFragment.contentTitle.setText(introItem.title);
                    ConsentParagraphRenderer.render(gdprIntroFragment.getContext(), gdprIntroFragment.paragraphsContainer, introItem.paragraphs);
                }
            } else if (!gdprIntroFragment.isConsentReady()) {
                gdprIntroFragment.startFlow();
            }
        }
    }

    @Override
    public final ConsentStepType getFlowType() {
        return ConsentStepType.INTRO;
    }

    @Override
    public final void startConsentFlow() {
        super.startConsentFlow();

        ConsentLogger.getInstance().logAction(ConsentEvent.CONSENT_ACTION, ConsentAction.NEXT, this, this);
        nextButtonController.startLoading();
        // The config carries the session's current screen type, flow id and this step's key,
        // whereas the request from onCreateView passed null for the screen type.
        ConsentFlowConfig flowConfig = new ConsentFlowConfig(getContext(), ConsentSession.getInstance().userType, ConsentSession.getInstance().screenType, ConsentSession.getInstance().flowId, ((ConsentStepFragment) this).mStepKey);
        // The item list and the mode list each hold one entry: the intro item and CONSENT.
        flowConfig.setItems(Arrays.asList(ConsentSession.getInstance().config.introItem), Arrays.asList(ConsentMode.CONSENT));
        // The binder whose loading state was started above is handed to the callback together with
        // this fragment.
        ConsentFlowLauncher.launch(flowConfig, new ConsentCallback(getContext(), this, nextButtonController));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int i = PerfTracer.startTrace(this, -1116650716);
        super.onCreate(savedInstanceState);
        // A missing entry point falls back to the name of the UNKNOWN entry point.
        String string = mArguments.getString(MegaphoneSource.ENTRY_POINT_KEY);
        if (string == null) {
            string = MegaphoneEntryPoint.UNKNOWN.toString();
        }
        MegaphoneUserType userType = MegaphoneUserType.fromValue(mArguments.getString(MegaphoneSource.USER_TYPE_KEY));

        // Source and user type are written inside one block synchronized on the session instance,
        // so other code locking on it sees both change together.
        synchronized (ConsentSession.getInstance()) {
            ConsentSession.shared.source = string;
            ConsentSession.shared.userType = userType;
        }

        ConsentLogger.getInstance().setEntry(string, userType);

        // Closes the ENTER event on the perf event logger.
        PerfLogger.getInstance().eventLogger.end(LogEvent.ENTER);

        PerfTracer.endTrace(this, 1687580611, i);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i = PerfTracer.startTrace(this, 229151491);
        View view = inflater.inflate(R.layout.gdpr_intro_layout, container, false);
        containerView = view.findViewById(R.id.container);
        loadingIndicator = view.findViewById(R.id.loading_indicator);
        contentTitle = (TextView) containerView.findViewById(R.id.content_title);
        ConsentUiHelper.applyTextStyle(getContext(), contentTitle);
        paragraphsContainer = (LinearLayout) containerView.findViewById(R.id.paragraphs_container);
        TextView dataPolicyLink = (TextView) containerView.findViewById(R.id.data_policy_link);
        dataPolicyLink.setOnClickListener(dataPolicyClickListener);

        nextButton = (ProgressButton) containerView.findViewById(R.id.next_button);
        // onCreateView can run again on the same instance after its view is destroyed. The binder
        // from the earlier view is therefore unregistered before a new one replaces it, so it
        // stops receiving lifecycle callbacks.
        if (nextButtonController != null) {
            unregisterLifecycleListener(nextButtonController);
        }
        // The text argument is null here, while the other consent screens pass the session button
        // text; updateContent sets that text later when it is non-empty.
        nextButtonController = new ConsentButtonBinder(nextButton, null, true, this);
        registerLifecycleListener(nextButtonController);
        loadingIndicator.setVisibility(View.VISIBLE);

        ConsentLaunchCallback callback = new ConsentLaunchCallback(this, getContext(), this, null);
        ConsentFlowConfig flowConfig = new ConsentFlowConfig(getContext(), ConsentSession.getInstance().userType, null, ConsentSession.getInstance().flowId, ((ConsentStepFragment) this).mStepKey);
        // Only new users with signup data get email and phone added to the request parameters, and
        // either value is added as is, even when null.
        if (ConsentSession.getInstance().userType == MegaphoneUserType.NEW_USER && ((ConsentStepFragment) this).signupData != null) {
            String email = ((ConsentStepFragment) this).signupData.email;
            String phone = ((ConsentStepFragment) this).signupData.phone;
            flowConfig.params.addParam("email", email);
            flowConfig.params.addParam("phone", phone);
        }
        ConsentFlowLauncher.launch(flowConfig, callback);

        PerfTracer.endTrace(this, -891409667, i);
        return view;
    }

    @Override
    public final void onDestroy() {
        int i = PerfTracer.startTrace(this, 498162851);
        super.onDestroy();

        // The null check covers a fragment that is destroyed before any view was created.
        if (nextButtonController != null) {
            unregisterLifecycleListener(nextButtonController);
        }

        PerfTracer.endTrace(this, 1238380305, i);
    }

    @Override
    public final String getModuleName() {
        return "instagram_terms_flow";
    }
}
