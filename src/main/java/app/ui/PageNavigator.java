package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.dalnera.login.api.RegistrationFlowExtras;
import com.dalnera.model.business.BusinessInfo;

// The business sign-up's way on from its page step: with a page, to the username step, the business taking the page's
// info; without, to making a new page. Each opens on the activity once the handler runs it.
public final class PageNavigator {
    private PageNavigator() {
    }

    public static void continueWithPages(FragmentActivity activity, Handler handler, String entryPoint, BusinessInfo info, RegistrationFlowExtras extras) {
        Bundle arguments = extras.toBundle();
        arguments.putString("entry_point", entryPoint);
        arguments.putParcelable(BusinessEditUsernameFragment.BUSINESS_INFO_EXTRA, info);
        BaseFragment next = new BusinessEditUsernameFragment();
        next.setArguments(arguments);
        open(activity, handler, next);
    }

    public static void continueWithoutPages(FragmentActivity activity, Handler handler, String entryPoint, BusinessInfo info, RegistrationFlowExtras extras) {
        open(activity, handler, Analytics.instance.getFragmentFactory().newCreatePageFragment(entryPoint, "business_signup", "business_signup_flow",
                true, false, extras));
    }

    private static void open(FragmentActivity activity, Handler handler, BaseFragment next) {
        handler.post(() -> {
            FragmentNavigator navigator = new FragmentNavigator(activity);
            navigator.fragment = next;
            navigator.backStackName = BusinessPageListFragment.PAGE_LIST_FRAGMENT_NAME;
            navigator.replace();
        });
    }
}
