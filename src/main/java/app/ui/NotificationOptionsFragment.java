/*
 * Settings screen that lists notification options for the session read from the fragment
 * arguments. onCreate builds one NotificationOptionsBuilder and puts the push-notification row
 * first. The builder then appends its email/SMS and Facebook rows to the same list, and the
 * finished list goes to setItems.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class NotificationOptionsFragment extends SettingsListFragment implements ActionBarConfigurator {
    public UserSession userSession;

    @Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(R.string.notifications);
        actionBarHelper.setBackButtonVisible(true);
        ActionBarStyleBuilder create = ActionBarIconFactory.create(ActionBarStyle.DEFAULT);
        // The glyph color is resolved from a theme attribute at call time, so the icon tint
        // changes with the active theme.
        create.colorFilter = ColorFilters.create(ThemeUtil.getColor(getContext(), R.attr.actionBarGlyphColor));
        actionBarHelper.applyStyle(create.build());
    }

    @Override
    public final String getModuleName() {
        return "settings_notification_options";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int parseTag = PerfTracer.start(this, -482992391);
        super.onCreate(bundle);
        userSession = SessionFactory.parse(this.mArguments);
        NotificationOptionsBuilder notificationOptionsBuilder = new NotificationOptionsBuilder(getActivity(), userSession);
        List arrayList = new ArrayList<>();
        arrayList.add(new SettingsItem(R.string.gdpr_push_notification_settings, new NotificationsClickListener(notificationOptionsBuilder)));
        // Row order follows call order: the push row comes first, then whatever these two builder
        // calls append.
        notificationOptionsBuilder.addEmailSmsOption(arrayList);
        notificationOptionsBuilder.addFacebookNotificationOption(arrayList);
        setItems(arrayList);
        PerfTracer.end(this, -2053549739, parseTag);
    }
}
