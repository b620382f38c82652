/*
 * Follow and invite friends settings screen. onCreate reads the session and builds one
 * ListAdapterHelper with FollowAndInviteCallbacks. Each onResume makes a new
 * FollowAndInviteOptionsBuilder over that helper, has it append its rows in a fixed order, and
 * then adds a system share row. Because this fragment is the builder's host, any icons the builder
 * sets are the outline drawable variants.
 */
package app.ui;

import android.os.Bundle;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class FollowAndInviteFriendsFragment extends SettingsListFragment implements AnalyticsModule {
    public ListAdapterHelper dataLoader;
    public UserSession userSession;

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitleRes(R.string.follow_and_invite_friends);
        actionBarBuilder.setBackButtonVisible(true);
        ActionBarStyleBuilder iconConfig = ActionBarIconFactory.create(ActionBarStyle.DEFAULT);
        iconConfig.colorFilter = ColorFilterFactory.create(ThemeAttributes.getColor(getContext(), R.attr.actionBarGlyphColor));
        actionBarBuilder.applyStyle(iconConfig.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceId = PerfTracer.beginTrace(this, 1514449706);
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.parse(mArguments);
        // Created once here and shared by every builder made in onResume, so it is not rebuilt
        // with the rows.
        this.dataLoader = new ListAdapterHelper(this.userSession, this, this, new FollowAndInviteCallbacks(this, this.userSession));
        PerfTracer.endTrace(this, 754060516, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = PerfTracer.beginTrace(this, -947963742);
        super.onResume();
        List arrayList = new ArrayList();
        // Some of the add calls may append nothing: the Facebook invite row depends on an
        // experiment, and the WhatsApp row depends on an experiment and on the app being
        // installed.
        FollowAndInviteOptionsBuilder followAndInviteOptionsBuilder = new FollowAndInviteOptionsBuilder(this.dataLoader, this, this, this.userSession);
        followAndInviteOptionsBuilder.addFacebookContactsOption(arrayList);
        followAndInviteOptionsBuilder.addContactsOption(arrayList);
        followAndInviteOptionsBuilder.addFacebookInviteOption(arrayList);
        followAndInviteOptionsBuilder.addWhatsAppInviteOption(arrayList);
        followAndInviteOptionsBuilder.addContactsSyncOption(arrayList);
        // The system share row is appended last and is present on every resume. Its listener reads
        // the builder's analytics module, activity and session.
        arrayList.add(new MenuRowItem(R.string.invite_friends, new SystemShareInviteClickListener(followAndInviteOptionsBuilder)));
        setItems(arrayList);
        PerfTracer.endTrace(this, -2025366424, traceId);
    }

    @Override
    public final String getModuleName() {
        return "settings_follow_and_invite_options";
    }
}
