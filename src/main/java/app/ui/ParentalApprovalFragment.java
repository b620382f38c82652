/*
 * Shows the parental approval screen. onCreate reads the parental item from the session config.
 * onCreateView fills the title and paragraphs from that item and binds two buttons: a
 * get-permission button whose listener is this fragment, and a return button with its own click
 * listener. startConsentFlow logs the NEXT action and an experiment exposure, then replaces this
 * fragment with a GdprIntroFragment that receives the same arguments. When the parental item is
 * null, the layout is inflated but left unfilled, no buttons are bound and no view is logged.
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

public final class ParentalApprovalFragment extends ConsentStepFragment {
    private ConsentButtonBinder permissionButtonController;
    /**
     * A public field, replaced each time onCreateView runs with a parental item present.
     */
    public ConsentButtonBinder returnButtonController;
    /**
     * Read once in onCreate; a null value skips all content binding in onCreateView.
     */
    private ConsentItem parentalPolicy;

    @Override
    public final ConsentStepType getFlowType() {
        return ConsentStepType.PARENTAL_APPROVAL;
    }

    @Override
    public final void startConsentFlow() {
        super.startConsentFlow();
        ConsentLogger.getInstance().logAction(ConsentEvent.CONSENT_ACTION, ConsentAction.NEXT, this, this);
        ExperimentUtils.INSTANCE.logExposure();

        // Handing over the same argument bundle lets GdprIntroFragment.onCreate read the entry
        // point and user type keys it expects.
        Bundle arguments = mArguments;
        BaseFragment fragment = new GdprIntroFragment();
        fragment.setArguments(arguments);

        FragmentNavigator builder = new FragmentNavigator(getActivity());
        builder.fragment = fragment;
        builder.replace();
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBuilder) {
        // New users get no action bar. Everyone else sees a modal bar titled with the ask-a-parent
        // string, with a close icon in place of the back arrow.
        if (ConsentSession.getInstance().userType == MegaphoneUserType.NEW_USER) {
            actionBuilder.setVisible(false);
        } else {
            String title = getString(R.string.ask_a_parent);

            ActionBarHelper.setModalBackground(actionBuilder);
            actionBuilder.setTitle(title);
            ActionBarHelper.setBackIcon(actionBuilder, R.drawable.instagram_x_outline_24);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int i = PerfTracer.startTrace(this, 1275946861);
        super.onCreate(savedInstanceState);
        parentalPolicy = ConsentSession.getInstance().config.parentalItem;
        PerfTracer.endTrace(this, -5567137, i);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i = PerfTracer.startTrace(this, 540817030);
        View view = inflater.inflate(R.layout.gdpr_parent_approval_layout, container, false);
        TextView header = (TextView) view.findViewById(R.id.content_title);
        LinearLayout paragraphsContainer = (LinearLayout) view.findViewById(R.id.paragraphs_container);

        if (parentalPolicy != null) {
            header.setText(parentalPolicy.title);
            ConsentUiHelper.applyTextStyle(getContext(), header);
            ConsentParagraphRenderer.render(getContext(), paragraphsContainer, parentalPolicy.paragraphs);

            ProgressButton permissionButton = (ProgressButton) view.findViewById(R.id.get_permission_button);
            // A binder left from an earlier view of this instance is unregistered before being
            // replaced, so only the current button receives lifecycle callbacks.
            if (permissionButtonController != null) {
                unregisterLifecycleListener(permissionButtonController);
            }
            // The text argument is an empty string here, while the return button receives the
            // session button text.
            permissionButtonController = new ConsentButtonBinder(permissionButton, "", true, this);
            registerLifecycleListener(permissionButtonController);

            ProgressButton returnButton = (ProgressButton) view.findViewById(R.id.return_to_instagram_button);
            if (returnButtonController != null) {
                unregisterLifecycleListener(returnButtonController);
            }
            // The return button gets a dedicated click listener instead of this fragment.
            returnButtonController = new ConsentButtonBinder(returnButton, ConsentSession.getInstance().buttonText, true, new ReturnToInstagramClickListener(this));
            registerLifecycleListener(returnButtonController);

            // The view event is logged only when the content was actually bound.
            ConsentLogger.getInstance().logView(ConsentEvent.CONSENT_VIEW, this, this);
        }

        PerfTracer.endTrace(this, -1936717031, i);
        return view;
    }

    @Override
    public final void onDestroy() {
        int i = PerfTracer.startTrace(this, 824586900);
        super.onDestroy();

        // Each binder is unregistered only if it exists, which requires an earlier view created
        // while a parental item was present.
        if (permissionButtonController != null) {
            unregisterLifecycleListener(permissionButtonController);
        }

        if (returnButtonController != null) {
            unregisterLifecycleListener(returnButtonController);
        }

        PerfTracer.endTrace(this, -497246082, i);
    }

    @Override
    public final String getModuleName() {
        return "instagram_terms_flow";
    }
}
