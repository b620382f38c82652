/*
 * Creates the rows of the main settings menu. It holds the session, fragment manager, activity and
 * analytics module. Each factory pairs a label string with a click listener built around this
 * builder, so the listeners reach the session and activity through it. Every create method takes a
 * flag that adds a tinted outline icon from the activity's resources. The payments and internal
 * rows choose their target from experiment flags read for the session.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.List;

public final class SettingsMenuBuilder {
    /**
     * Only passed on to the account options builder used for the logins section.
     */
    private final AnalyticsModule analyticsModule;
    public final FragmentManager viewer;
    public final FragmentActivity activity;
    public final UserSession userSession;

    public SettingsMenuBuilder(UserSession session, FragmentManager host, FragmentActivity activity, AnalyticsModule analyticsModule) {
        this.userSession = session;
        this.viewer = host;
        this.activity = activity;
        this.analyticsModule = analyticsModule;
    }

    /**
     * Appends a logins header. A new AccountSettingsOptionsBuilder then adds the add-account row
     * and the log-out rows for the given user, in that order.
     */
    public final void addLoginsSection(List items, User user) {
        AccountSettingsOptionsBuilder builder = new AccountSettingsOptionsBuilder(this.activity, this.viewer, this.userSession, this.analyticsModule);
        items.add(new SectionHeaderItem(R.string.logins));
        builder.addAddAccountOption(items);
        builder.addLogOutOptions(items, user);
    }

    /**
     * Example: iconVisible true sets the info outline icon tinted for the activity; false leaves
     * the row without an icon set here.
     */
    public static SettingsItem createAboutItem(SettingsMenuBuilder menuBuilder, boolean iconVisible) {
        SettingsItem aboutItem = new SettingsItem(R.string.about, new AboutClickListener(menuBuilder));
        if (iconVisible) {
            aboutItem.icon = ColorResolver.getTintedDrawable(menuBuilder.activity, R.drawable.instagram_info_outline_24);
        }
        return aboutItem;
    }

    /**
     * Same pattern as the static factories, but written as an instance method; z only controls the
     * tinted orders icon.
     */
    public final SettingsItem createOrdersItem(boolean z) {
        SettingsItem settingsItem = new SettingsItem(R.string.orders, new OrdersClickListener(this));
        if (z) {
            settingsItem.icon = ColorResolver.getTintedDrawable(this.activity, R.drawable.instagram_orders_outline_24);
        }
        return settingsItem;
    }

    public final SettingsItem createPaymentsItem(boolean z) {
        SettingsItem settingsItem;
        // With the experiment on, the row launches IgPaymentsSettingsRoute; with it off,
        // IgPaymentsSettingsDeprecatedRoute. The label and icon are the same either way.
        if (ExperimentFlags.paymentsSettingsExperiment.getValue(this.userSession).booleanValue()) {
            settingsItem = new SettingsItem(R.string.payments, new PaymentsClickListener(this, "IgPaymentsSettingsRoute"));
        } else {
            settingsItem = new SettingsItem(R.string.payments, new PaymentsClickListener(this, "IgPaymentsSettingsDeprecatedRoute"));
        }
        if (z) {
            settingsItem.icon = ColorResolver.getTintedDrawable(this.activity, R.drawable.instagram_payments_outline_24);
        }
        return settingsItem;
    }

    /**
     * The experiment decides between InternalSettingsClickListener and
     * InternalOptionsClickListener. The flag is read again each time an internal row is built.
     */
    private View.OnClickListener getInternalClickListener() {
        if (ExperimentFlags.internalToggleExperiment.getValue(this.userSession).booleanValue()) {
            return new InternalSettingsClickListener(this);
        }
        return new InternalOptionsClickListener(this);
    }

    /**
     * The static factories from here down differ only in label, listener class and icon.
     */
    public static SettingsItem createAccountItem(SettingsMenuBuilder menu, boolean iconVisible) {
        SettingsItem item = new SettingsItem(R.string.account, new AccountClickListener(menu));
        if (iconVisible) {
            item.icon = ColorResolver.getTintedDrawable(menu.activity, R.drawable.instagram_user_circle_outline_24);
        }
        return item;
    }

    public static SettingsItem createBusinessItem(SettingsMenuBuilder menu, boolean iconVisible) {
        SettingsItem item = new SettingsItem(R.string.business_settings_redesign, new BusinessSettingsClickListener(menu));
        if (iconVisible) {
            item.icon = ColorResolver.getTintedDrawable(menu.activity, R.drawable.instagram_business_outline_24);
        }
        return item;
    }

    public static SettingsItem createFollowInviteItem(SettingsMenuBuilder menu, boolean iconVisible) {
        SettingsItem item = new SettingsItem(R.string.follow_and_invite_friends, new FollowInviteClickListener(menu));
        if (iconVisible) {
            item.icon = ColorResolver.getTintedDrawable(menu.activity, R.drawable.instagram_user_follow_outline_24);
        }
        return item;
    }

    public static SettingsItem createHelpItem(SettingsMenuBuilder menu, boolean iconVisible) {
        SettingsItem item = new SettingsItem(R.string.instagram_help, new HelpClickListener(menu));
        if (iconVisible) {
            item.icon = ColorResolver.getTintedDrawable(menu.activity, R.drawable.instagram_help_outline_24);
        }
        return item;
    }

    public static SettingsItem createInternalItem(SettingsMenuBuilder menu, boolean iconVisible) {
        // Unlike the other static factories, the listener comes from getInternalClickListener, so
        // it depends on the session's experiment value.
        SettingsItem item = new SettingsItem(R.string.internal_only, menu.getInternalClickListener());
        if (iconVisible) {
            item.icon = ColorResolver.getTintedDrawable(menu.activity, R.drawable.instagram_app_instagram_outline_24);
        }
        return item;
    }

    /**
     * The menu's notifications row uses NotificationsMenuClickListener, not the
     * NotificationsClickListener used on the notification options screen.
     */
    public static SettingsItem createNotificationsItem(SettingsMenuBuilder menu, boolean iconVisible) {
        SettingsItem item = new SettingsItem(R.string.notifications, new NotificationsMenuClickListener(menu));
        if (iconVisible) {
            item.icon = ColorResolver.getTintedDrawable(menu.activity, R.drawable.instagram_alert_outline_24);
        }
        return item;
    }

    public static SettingsItem createPrivacyItem(SettingsMenuBuilder menu, boolean iconVisible) {
        SettingsItem item = new SettingsItem(R.string.privacy_and_security, new PrivacySecurityClickListener(menu));
        if (iconVisible) {
            item.icon = ColorResolver.getTintedDrawable(menu.activity, R.drawable.instagram_lock_outline_24);
        }
        return item;
    }

    /**
     * The label is the slideout menu time-spent string, and the icon is the dotted clock outline.
     */
    public static SettingsItem createTimeSpentItem(SettingsMenuBuilder menu, boolean iconVisible) {
        SettingsItem item = new SettingsItem(R.string.slideout_menu_time_spent, new TimeSpentClickListener(menu));
        if (iconVisible) {
            item.icon = ColorResolver.getTintedDrawable(menu.activity, R.drawable.instagram_clock_dotted_outline_24);
        }
        return item;
    }
}
