package com.dalnera.business.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.dalnera.business.util.ConversionStep;
import com.dalnera.modal.ModalActivity;
import com.dalnera.model.business.BusinessInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.AnalyticsEvent;
import app.ui.BusinessAccountSplashFragment;
import app.ui.BusinessContactReviewFragment;
import app.ui.ConversionFlow;
import app.ui.SessionFactory;
import app.ui.UserSession;
import info.greensoft.igplus.R;

/**
 * Switching to a business account: its step screens one after another, each replacing the last in the modal container:
 * the intro, then the contact review, which sends the switch; after the last one the flow closes.
 */
public class BusinessConversionActivity extends ModalActivity implements ConversionFlow {
    private static final String KEY_STEP = "business_conversion_step";
    private final List<String> steps = new ArrayList<>(Arrays.asList(BusinessAccountSplashFragment.class.getName(),
            BusinessContactReviewFragment.class.getName()));
    private int stepIndex;
    /** The business info the steps share, the module the flow started from, and an imported page's name. */
    public BusinessInfo B;
    public String b;
    public String V;
    /** Whether a step follows the shown one (its primary button says Next rather than Done). */
    public boolean O;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra(EXTRA_FRAGMENT_NAME) == null) {
            getIntent().putExtra(EXTRA_FRAGMENT_NAME, this.steps.get(0));
            getIntent().putExtra(EXTRA_FRAGMENT_ARGUMENTS, stepArguments());
        }
        this.b = getIntent().getStringExtra("entry_point");
        UserSession session = session();
        this.B = new BusinessInfo(session == null ? null : session.getUser().getUsername(), null, null, null, null);
        super.onCreate(savedInstanceState);
        this.stepIndex = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_STEP);
        this.O = this.stepIndex + 1 < this.steps.size();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_STEP, this.stepIndex);
    }

    private Bundle stepArguments() {
        Bundle arguments = new Bundle();
        arguments.putString("entry_point", getIntent().getStringExtra("entry_point"));
        arguments.putString(SessionFactory.USER_ID_KEY, getIntent().getStringExtra(EXTRA_USER_ID));
        return arguments;
    }

    public UserSession session() {
        return SessionFactory.fromArguments(stepArguments());
    }

    private void showStep() {
        this.O = this.stepIndex + 1 < this.steps.size();
        android.support.v4.app.Fragment fragment = createFragment(this.steps.get(this.stepIndex));
        fragment.setArguments(stepArguments());
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container_main, fragment, this.steps.get(this.stepIndex))
                .addToBackStack(null).commit();
    }

    @Override
    public void goToNextStep() {
        if (this.stepIndex + 1 < this.steps.size()) {
            this.stepIndex++;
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
        if (this.stepIndex == 0) {
            finish();
            return;
        }
        this.stepIndex--;
        this.O = true;
        getSupportFragmentManager().popBackStack();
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
        return null;
    }

    @Override
    public ConversionStep getNextStep() {
        return null;
    }

    @Override
    public int getStepPosition() {
        return this.stepIndex;
    }

    @Override
    public int getStepCount() {
        return this.steps.size();
    }

    @Override
    public int getCurrentPage() {
        return this.stepIndex;
    }

    @Override
    public int getPageCount() {
        return this.steps.size();
    }

    /** The flow's business info so far: the page's, then the reviewed contact. */
    public void a(BusinessInfo info) {
        this.B = info;
    }

    /** Whether this host runs the conversion itself, so its contact step submits the switch. */
    public boolean Z() {
        return true;
    }

    /** The default values the steps log beside their own: none are kept before a page is picked. */
    public AnalyticsEvent X(String step) {
        return null;
    }
}
