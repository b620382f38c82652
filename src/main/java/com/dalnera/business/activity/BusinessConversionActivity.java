package com.dalnera.business.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.dalnera.business.util.ConversionStep;
import com.dalnera.modal.ModalActivity;
import com.dalnera.model.business.BusinessInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.AccountHelper;
import app.ui.ApiError;
import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.BusinessAccountSplashFragment;
import app.ui.CommentLoaderManager;
import app.ui.ConversionFlow;
import app.ui.HttpMethod;
import app.ui.RequestCallback;
import app.ui.SessionFactory;
import app.ui.UserInfoRequest;
import app.ui.UserSession;
import info.greensoft.igplus.R;

/**
 * Switching to a business account: its step screens one after another (the intro, then the rest of the flow),
 * each replacing the last in the modal container; after the last one the account is converted.
 */
public class BusinessConversionActivity extends ModalActivity implements ConversionFlow {
    private static final String KEY_STEP = "business_conversion_step";
    private final List<String> steps = new ArrayList<>(Arrays.asList(BusinessAccountSplashFragment.class.getName()));
    private int stepIndex;
    private boolean converting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra(EXTRA_FRAGMENT_NAME) == null) {
            getIntent().putExtra(EXTRA_FRAGMENT_NAME, this.steps.get(0));
            getIntent().putExtra(EXTRA_FRAGMENT_ARGUMENTS, stepArguments());
        }
        super.onCreate(savedInstanceState);
        this.stepIndex = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_STEP);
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
            convert();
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

    /** The last step's done: the backend turns the account into a business account, and the flow closes. */
    private void convert() {
        if (this.converting) {
            return;
        }
        this.converting = true;
        final UserSession session = session();
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.url = "business/account/convert_account/";
        ApiRequest request = builder.responseType(UserInfoRequest.class).param("entry_point", getIntent().getStringExtra("entry_point"))
                .param("fb_auth_token", AccountHelper.getFbAuthToken(session)).prepare().build();
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                UserInfoRequest response = (UserInfoRequest) result;
                session.getUser().business = response == null || response.user == null || response.user.business;
                Toast.makeText(BusinessConversionActivity.this, R.string.business_account_converted, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFail(ApiError error) {
                converting = false;
                Toast.makeText(BusinessConversionActivity.this, R.string.request_error, Toast.LENGTH_SHORT).show();
            }
        };
        CommentLoaderManager.load(this, getSupportLoaderManager(), request);
    }
}
