/*
 * Continues a login after an asynchronous smart-lock lookup finishes. onError and onSuccess both
 * end in proceedAfterLogin, except when the smart-lock experiment is enabled, where onSuccess
 * returns instead. proceedAfterLogin either sends internal builds into a contact-point onboarding
 * flow, or stores the one-tap login choice and completes the login through the presenter.
 * Throughout, it reads the presenter's fragment, login identifier and login flow.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;

import info.greensoft.igplus.R;

public final class LoginRequestListener extends AsyncTaskCallback
{
    public final LoginPresenter presenter;
    public final UserSession callback;
    public final User account;
    
    public LoginRequestListener(final LoginPresenter presenter, final UserSession callback, final User account) {
        super();
        this.presenter = presenter;
        this.callback = callback;
        this.account = account;
    }
    
    /**
     * The userSession argument is used only on the normal path; the onboarding branch returns
     * without calling completeLogin.
     */
    public static void proceedAfterLogin(final LoginRequestListener loginRequestListener, final UserSession userSession) {
        if (BuildFlags.isInternalBuild() && PixelGuideDelegate.getInstance().preferences.getBoolean("run_nux_on_login", false)) {
            // Ask for the contact point the user did not log in with
            final ContactType contactType = Patterns.PHONE.matcher(loginRequestListener.presenter.loginIdentifier).matches() ? ContactType.EMAIL : ContactType.PHONE;
            // When this flag is off, verification starts at once, with no loading dialog and no
            // session-switch subscription.
            if (!(Boolean)ConfigHelper.getValue(ExperimentFlags.nuxLoginSessionSwitch)) {
                startVerification(loginRequestListener, loginRequestListener.account, contactType);
                return;
            }
            final User account = loginRequestListener.account;
            final LoadingDialog loadingDialog = new LoadingDialog(loginRequestListener.presenter.fragment.getContext());
            loadingDialog.setMessage(loginRequestListener.presenter.fragment.getString(R.string.loading));
            loadingDialog.show();
            final Bundle bundle = new Bundle();
            // The account id is passed under the session manager's key so that ArgumentsParser can
            // turn the bundle into a session for the flow.
            bundle.putString("IgSessionManager.USER_ID", account.getId());
            FragmentNavigator.getInstance().startContactPointFlow(loginRequestListener.presenter.fragment.getContext(), account.getUsername(), false, false, ArgumentsParser.getUserSession(bundle), contactType);
            // The dialog shown above stays open here. It is passed to the listener together with
            // the account and contact type, which handles the later SessionSwitchedEvent.
            EventBus.instructionBus.subscribe(SessionSwitchedEvent.class, new NuxSessionSwitchListener(loginRequestListener, loadingDialog, account, contactType));
            return;
        }
        // The one-tap choice is stored only when the fragment has the save-login checkbox. It is
        // keyed by the new session's user id.
        if (loginRequestListener.presenter.fragment.saveLoginCheckBox != null) {
            OneTapLoginStore.getInstance().setOneTapEnabled(userSession.userId, loginRequestListener.presenter.fragment.saveLoginCheckBox.isChecked());
        }
        LoginPresenter.completeLogin(loginRequestListener.presenter, userSession, loginRequestListener.account);
    }
    
    @Override
    public final void onError(final Exception ex) {
        // A failed lookup does not stop the login; it continues as if no smart-lock were
        // available.
        proceedAfterLogin(this, this.callback);
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final SmartLockApi smartLockApi = (SmartLockApi)o;
        // A null result or a detached fragment skips the experiment and falls through to
        // proceedAfterLogin.
        if (smartLockApi != null && this.presenter.fragment.getContext() != null) {
            final Context context = this.presenter.fragment.getContext();
            final SmartLockState smartLockState = LoginLogger.smartLockExperiment.get();
            // Exposure is logged when the experiment is enabled or its state is not the default.
            if (smartLockState.enabled || !smartLockState.isDefault()) {
                LoginLogger.logExposure(context, "smartlock_login_0430", LoginLogger.smartLockExperiment);
            }
            // When enabled, the method returns here, so proceedAfterLogin is not called on this
            // path. The broker request is made only while an activity is attached, with a callback
            // wrapping this listener.
            if (smartLockState.enabled) {
                if (this.presenter.fragment.getActivity() != null) {
                    smartLockApi.getSmartLockBroker(this.presenter.fragment.getActivity(), new SmartLockBrokerCallback(this));
                }
                return;
            }
        }
        proceedAfterLogin(this, this.callback);
    }
    
    public static void startVerification(final LoginRequestListener loginRequestListener, final User user, final ContactType contactType) {
        VerificationStarter.start(loginRequestListener.presenter.fragment, user.getId(), contactType, loginRequestListener.presenter.loginFlow);
    }
}
