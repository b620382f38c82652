/*
 * Builds the account-type rows and starts converting an account back to personal. The constructor
 * creates a ListAdapterHelper with an AccountSwitchCallback for the screen and session. The two
 * add methods choose row type and colour by host screen. convertToPersonal posts a conversion
 * request through a loader with a ConvertToPersonalCallback. The static switchDisabled flag
 * removes the click listener from the switch-to-personal row.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

import java.util.List;

public final class BusinessProfileOptions {

    public final UserSession session;
    public final BaseFragment screen;
    public final FragmentActivity activity;
    public final ListAdapterHelper accountSwitcher;
    /**
     * Static, so while it is true every switch-to-personal row built by any instance gets no
     * listener.
     */
    public static boolean switchDisabled;

    public BusinessProfileOptions(UserSession session, BaseFragment screen, HostLifecycle host) {
        this.session = session;
        this.screen = screen;
        activity = this.screen.getActivity();
        accountSwitcher = new ListAdapterHelper(session, screen, host, new AccountSwitchCallback(this.screen, this.session));
    }

    public void addGrowBusinessOption(List items) {
        GrowBusinessClickListener listener = new GrowBusinessClickListener(this);
        // The user options screen gets a plain SettingsItem, the profile options screen gets an
        // OptionRow tinted blue_5, and any other screen type gets no row at all.
        if (screen instanceof UserOptionsFragment) {
            items.add(new SettingsItem(R.string.setting_grow_business_option, listener));
        } else if (screen instanceof ProfileOptionsFragment) {
            OptionRow item = new OptionRow(R.string.setting_grow_business_option, listener);
            item.color = ColorResolver.resolve(activity, R.color.blue_5);
            items.add(item);
        }
    }

    public void addSwitchOption(List items, boolean toBusiness) {
        OptionRow item;
        if (!toBusiness) {
            SwitchToPersonalClickListener listener = new SwitchToPersonalClickListener(this);
            // With switchDisabled set, the row is still added but its listener is null.
            item = new OptionRow(R.string.switch_to_regular_profile, switchDisabled ? null : listener);
            // Both branches use the same colour rule: black on the user options screen and blue_5
            // on any other screen.
            if (!(screen instanceof UserOptionsFragment)) {
                item.color = ColorResolver.resolve(activity, R.color.blue_5);
            } else {
                item.color = ColorResolver.resolve(activity, R.color.black);
            }
        } else {
            SwitchToBusinessClickListener listener = new SwitchToBusinessClickListener(this);
            item = new OptionRow(R.string.gdpr_switch_to_business_account, listener);
            if (!(screen instanceof UserOptionsFragment)) {
                item.color = ColorResolver.resolve(activity, R.color.blue_5);
            } else {
                item.color = ColorResolver.resolve(activity, R.color.black);
            }
        }
        items.add(item);
    }

    public static void convertToPersonal(BaseFragment fragment, UserSession session) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.url = "accounts/convert_to_personal/";
        // The token from AccountHelper is sent as the fb_auth_token parameter, and prepare runs
        // before build.
        ApiRequest request = builder.responseType(UserInfoRequest.class).param("fb_auth_token", AccountHelper.getFbAuthToken(session)).prepare().build();
        request.callback = new ConvertToPersonalCallback(fragment, session);
        // Runs through the given fragment's loader manager rather than RequestExecutor, which ties
        // the request to that fragment.
        CommentLoaderManager.load(fragment.getContext(), fragment.getLoaderManager(), request);
    }
}
