package com.dalnera.business.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.dalnera.business.util.BusinessConversionFlowState;
import com.dalnera.business.util.ConversionStep;
import com.dalnera.modal.ModalActivity;
import com.dalnera.model.business.BusinessInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.AnalyticsEvent;
import app.ui.BusinessAccountSplashFragment;
import app.ui.BusinessContactReviewFragment;
import app.ui.BusinessPageFragment;
import app.ui.BusinessPageListFragment;
import app.ui.ConversionFlow;
import app.ui.FlowStateController;
import app.ui.FlowStatusController;
import app.ui.PageListResponse;
import app.ui.RequestSink;
import app.ui.SessionFactory;
import app.ui.ToastHelper;
import app.ui.UserSession;
import info.greensoft.igplus.R;

/**
 * Switching to a business account: its step screens one after another, each replacing the last in the modal container:
 * the intro, the page whose contact the account imports, then the contact review, which sends the switch; after the
 * last one the flow closes. A step that the page list asks for (a new page) goes in after the shown one.
 */
public class BusinessConversionActivity extends ModalActivity implements ConversionFlow {
    private static final String KEY_STEPS = "business_conversion_steps";
    private static final String KEY_STEP = "business_conversion_step";
    public final FlowStateController flowStateController = new FlowStateController(new BusinessConversionFlowState(
            Arrays.asList(ConversionStep.INTRO, ConversionStep.PAGE_SELECTION, ConversionStep.CONTACT_REVIEW), ConversionStep.INTRO));
    /** The flow's steps are kept as a state (flowStateController), not as an indexed status. */
    public final boolean useFlowStatus = false;
    public FlowStatusController flowStatusController;
    /** The business info the steps share, the module the flow started from, and an imported page's name. */
    public BusinessInfo businessInfo;
    public String entryPoint;
    public String importedPageName;
    /** Whether a step follows the shown one (its primary button says Next rather than Done). */
    public boolean hasNextStep;
    /** The picked page's access token, and the first page's code, source and title. */
    public String pageAccessToken;
    public String pageCode;
    public String pageSource;
    public String pageTitle;
    /** The page list's last answer and the step it came in on, to show again without a new fetch. */
    public PageListResponse cachedPageResponse;
    public ConversionStep cachedResponseStep;
    public boolean trackPagesLoader;
    public BusinessConversionFlowState flowSnapshot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra(EXTRA_FRAGMENT_NAME) == null) {
            getIntent().putExtra(EXTRA_FRAGMENT_NAME, fragmentName(getCurrentStep()));
            getIntent().putExtra(EXTRA_FRAGMENT_ARGUMENTS, stepArguments());
        }
        if (savedInstanceState != null) {
            List<ConversionStep> steps = new ArrayList<>();
            for (String step : savedInstanceState.getStringArrayList(KEY_STEPS)) {
                steps.add(ConversionStep.valueOf(step));
            }
            this.flowStateController.setState(new BusinessConversionFlowState(steps, ConversionStep.valueOf(savedInstanceState.getString(KEY_STEP))));
        }
        this.entryPoint = getIntent().getStringExtra("entry_point");
        this.businessInfo = accountInfo();
        super.onCreate(savedInstanceState);
        this.hasNextStep = getNextStep() != null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<String> steps = new ArrayList<>();
        for (ConversionStep step : this.flowStateController.state.steps) {
            steps.add(step.name());
        }
        outState.putStringArrayList(KEY_STEPS, steps);
        outState.putString(KEY_STEP, getCurrentStep().name());
    }

    /** The account's own business info: its name, and no contact yet. */
    private BusinessInfo accountInfo() {
        UserSession session = session();
        return new BusinessInfo(session == null ? null : session.getUser().getUsername(), null, null, null, null);
    }

    private static String fragmentName(ConversionStep step) {
        switch (step) {
            case INTRO:
                return BusinessAccountSplashFragment.class.getName();
            case PAGES_LOADER:
            case PAGE_SELECTION:
                return BusinessPageListFragment.class.getName();
            case CREATE_PAGE:
                return BusinessPageFragment.class.getName();
            default:
                return BusinessContactReviewFragment.class.getName();
        }
    }

    private Bundle stepArguments() {
        Bundle arguments = new Bundle();
        arguments.putString("entry_point", getIntent().getStringExtra("entry_point"));
        // The registration intro hands on its own arguments, whose account is under the session's key.
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        arguments.putString(SessionFactory.USER_ID_KEY, userId != null ? userId : getIntent().getStringExtra(SessionFactory.USER_ID_KEY));
        return arguments;
    }

    public UserSession session() {
        return SessionFactory.fromArguments(stepArguments());
    }

    private void showStep() {
        this.hasNextStep = getNextStep() != null;
        String name = fragmentName(getCurrentStep());
        android.support.v4.app.Fragment fragment = createFragment(name);
        fragment.setArguments(stepArguments());
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container_main, fragment, name).addToBackStack(null).commit();
    }

    @Override
    public void goToNextStep() {
        ConversionStep next = getNextStep();
        if (next != null) {
            this.flowStateController.moveTo(next);
            showStep();
        } else {
            Toast.makeText(this, R.string.business_account_converted, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void goToPreviousStep() {
        goBack();
    }

    @Override
    public void goBack() {
        List<ConversionStep> previous = new ArrayList<>(this.flowStateController.getPreviousSteps());
        if (previous.isEmpty()) {
            finish();
            return;
        }
        if (getCurrentStep() == ConversionStep.CREATE_PAGE) {
            // A new page's step, put in by the page list, goes when the user leaves it.
            List<ConversionStep> steps = new ArrayList<>(this.flowStateController.state.steps);
            steps.remove(ConversionStep.CREATE_PAGE);
            this.flowStateController.setState(new BusinessConversionFlowState(steps, previous.get(previous.size() - 1)));
        } else {
            this.flowStateController.moveTo(previous.get(previous.size() - 1));
        }
        this.hasNextStep = true;
        getSupportFragmentManager().popBackStack();
    }

    /** Leaves the whole flow. */
    public void exitFlow() {
        finish();
    }

    @Override
    public void skipStep() {
        goToNextStep();
    }

    @Override
    public void onPrimaryFallback() {
        goToNextStep();
    }

    @Override
    public void onBackFlow() {
        goBack();
    }

    @Override
    public ConversionStep getCurrentStep() {
        return this.flowStateController.state.currentStep;
    }

    @Override
    public ConversionStep getNextStep() {
        return this.flowStateController.getNextStep();
    }

    @Override
    public int getStepPosition() {
        return this.flowStateController.state.currentIndex();
    }

    @Override
    public int getStepCount() {
        return this.flowStateController.state.steps.size();
    }

    @Override
    public int getCurrentPage() {
        return getStepPosition();
    }

    @Override
    public int getPageCount() {
        return getStepCount();
    }

    /** The flow's business info so far: the page's, then the reviewed contact. */
    public void setBusinessInfo(BusinessInfo info) {
        this.businessInfo = info;
    }

    /** The pages loader found pages: the page list follows. */
    public void onPagesFound() {
        goToNextStep();
    }

    /** The pages loader found none: the page list is passed over. */
    public void onNoPagesFound() {
        List<ConversionStep> steps = new ArrayList<>(this.flowStateController.state.steps);
        steps.remove(ConversionStep.PAGE_SELECTION);
        this.flowStateController.setState(new BusinessConversionFlowState(steps, getCurrentStep()));
        goToNextStep();
    }

    /** The picked page couldn't be linked: the server's reason shows. */
    public void onPageLinkError(String message) {
        ToastHelper.show(this, message != null ? message : getString(R.string.error_msg));
    }

    /** The flow's steps as they stand. */
    public static BusinessConversionFlowState snapshotFlow(BusinessConversionActivity activity) {
        return activity.flowStateController.state;
    }

    /** No page was picked: the account goes on with its own info, and no page's token. */
    public static void markPageSkipped(BusinessConversionActivity activity) {
        activity.pageAccessToken = null;
        activity.businessInfo = activity.accountInfo();
    }

    /** The values the flow has gathered that the steps log as defaults: the first page's title and code, if any. */
    public RequestSink buildFlowValues(String step) {
        return this.pageTitle == null ? null : RequestSink.create().put("page_title", this.pageTitle).put("page_code", this.pageCode);
    }

    /** Whether this host runs the conversion itself, so its contact step submits the switch. */
    public boolean isConversionFlow() {
        return true;
    }

    /** The default values the steps log beside their own: none are kept before a page is picked. */
    public AnalyticsEvent getDefaultValues(String step) {
        return null;
    }
}
