/*
 * On tap, shows the business registration splash in place of the current screen. Its arguments
 * carry the session's user id and the fixed entry point "setting".
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

// The business signup row opens the business registration intro (sign up, or convert this account).
public final class BusinessSignupClickListener implements View.OnClickListener {
    public final BusinessProfileOptions options;

    public BusinessSignupClickListener(BusinessProfileOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, this.options.session.userId);
        // The key "entry_point" matches the field that the sign-up logger records with each step.
        arguments.putString("entry_point", "setting");
        BaseFragment intro = new BusinessRegistrationSplashFragment();
        intro.setArguments(arguments);
        // The arguments are attached before the fragment goes to the navigator, and the navigator
        // holds the fragment before replace() runs.
        FragmentNavigator navigator = new FragmentNavigator(this.options.activity);
        navigator.fragment = intro;
        navigator.replace();
    }
}
