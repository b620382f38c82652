/*
 * Lays out the log-in form in code as one vertical column, and acts as the NextStepCallbacks for
 * the log-in button's controller. The controller gets the password field itself, while the
 * username field reaches it through a ButtonTextWatcher. Pressing the button hands the trimmed
 * username and the raw password to LoginPresenter, which sends the request. The controller is
 * registered as a lifecycle listener when the view is built and unregistered when it is destroyed,
 * so a rebuilt view never leaves an older controller registered.
 */
package app.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

// The log-in screen: username and password, "save login info", the log-in button (the presenter sends the login) and the
// terms and privacy policy links.
public final class LoginFragment extends ListViewFragment implements NextStepCallbacks {
    public EditText usernameView;
    public EditText passwordView;
    public CheckBox saveLoginCheckBox;
    public LoginPresenter presenter;
    public NextButtonController nextButtonController;

    @Override
    public final String getModuleName() {
        return "login";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // One padding value serves the column's four sides and, further down, the gap above the
        // policy text.
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        root.setPadding(padding, padding, padding, padding);
        this.usernameView = new EditText(inflater.getContext());
        this.usernameView.setHint(R.string.login_username_hint);
        this.usernameView.setInputType(InputType.TYPE_CLASS_TEXT);
        root.addView(this.usernameView);
        this.passwordView = new EditText(inflater.getContext());
        this.passwordView.setHint(R.string.gdpr_password);
        // TYPE_TEXT_VARIATION_PASSWORD only takes effect combined with TYPE_CLASS_TEXT, and it
        // makes the field mask what is typed.
        this.passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(this.passwordView);
        this.saveLoginCheckBox = new CheckBox(inflater.getContext());
        this.saveLoginCheckBox.setText(R.string.login_save_login_info);
        root.addView(this.saveLoginCheckBox);
        ProgressButton logInButton = new ProgressButton(inflater.getContext());
        logInButton.setBackgroundResource(ThemeUtil.resolveAttr(inflater.getContext(), R.attr.nuxActionButtonBackground));
        logInButton.setTextColor(ColorResolver.getColor(inflater.getContext(), R.color.white));
        RegUiHelper.styleProgressButton(logInButton);
        // The button fills the width and takes the small row height instead of wrapping its
        // content.
        root.addView(logInButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.row_height_small)));
        TextView policy = new TextView(inflater.getContext());
        policy.setPadding(0, padding, 0, 0);
        LoginHelper.setPolicyText(inflater.getContext(), policy, null);
        root.addView(policy);
        // The presenter keeps this fragment, and its request callback later reaches
        // nextButtonController through it, so both are built here together.
        this.presenter = new LoginPresenter(this);
        this.nextButtonController = new NextButtonController(this, this.passwordView, logInButton, R.string.log_in);
        this.usernameView.addTextChangedListener(new ButtonTextWatcher(this.nextButtonController));
        registerLifecycleListener(this.nextButtonController);
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This undoes the registerLifecycleListener call made in onCreateView for the same
        // controller.
        unregisterLifecycleListener(this.nextButtonController);
    }

    @Override
    public final ContactType getRegistrationFlow() {
        // The log-in step belongs to no registration flow, so null is returned.
        return null;
    }

    @Override
    public final FindFriendsSearchEvent getRegistrationStep() {
        return FindFriendsSearchEvent.LOGIN_STEP;
    }

    @Override
    public final void hideProgress() {
    }

    @Override
    public final boolean isNextAllowed() {
        // This is false until onCreateView has built the fields. Only the username is trimmed, so
        // "   " as a username blocks the button, while a password of spaces still counts.
        return this.usernameView != null && this.usernameView.getText().toString().trim().length() > 0
                && this.passwordView.getText().length() > 0;
    }

    @Override
    public final void onNextEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onNextPressed() {
        // The username is trimmed again before sending, so "  ann " is sent as "ann"; the password
        // is sent exactly as typed.
        this.presenter.logIn(this.usernameView.getText().toString().trim(), this.passwordView.getText().toString());
    }

    @Override
    public final void showProgress() {
    }
}
