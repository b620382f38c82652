/*
 * Settings screen with a switch for contact syncing and a text row whose learn more phrase is a
 * link to a help page. The rows are rebuilt by buildItems on each resume. A listener for contact
 * change events is subscribed on the app bus in onResume and removed in onPause, so events arrive
 * only while the screen is resumed. The session is read from the fragment arguments in onCreate
 * and must be set before buildItems runs.
 */
package app.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import app.AppEventBus;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ConnectContactsFragment extends SettingsListFragment implements AnalyticsModule {
    public static String helpUrl = "http://help.dalnera.com/227486307449481";
    public UserSession session;
    private final EventListener creationListener = new ContactsEventListener(this);

    /**
     * Builds two rows in order: the switch, seeded from the current connection state for this
     * session, and the info text. The learn more string is fetched once and used both as the
     * format argument and as the phrase that linkify makes clickable, so the two always match.
     */
    public static List buildItems(ConnectContactsFragment connectContactsFragment) {
        List arrayList = new ArrayList();
        arrayList.add(new SwitchItem(R.string.connect_contacts, ContactsConnectionState.getState(connectContactsFragment.getContext(), connectContactsFragment.session), new ConnectContactsClickListener(connectContactsFragment)));
        String string = connectContactsFragment.getString(R.string.learn_more);
        SpannableStringBuilder linkify = LinkifyHelper.linkify(string, new SpannableStringBuilder(connectContactsFragment.getString(R.string.connect_contacts_options_info_text, new Object[]{string})), new LearnMoreClickListener(connectContactsFragment.getContext(), connectContactsFragment.session.getUser(), UrlHelper.resolve(helpUrl, connectContactsFragment.getContext()), ColorResources.getColor(connectContactsFragment.getContext(), R.color.blue_8)));
        arrayList.add(new TextRowModel(linkify));
        return arrayList;
    }

    @Override
    public final String getModuleName() {
        // Name under which this screen reports analytics.
        return "contacts";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int i = -775128311;
        i = PerfTracer.startLifecycleTrace(this, i);
        super.onCreate(bundle);
        this.session = ArgumentsParser.parse(this.mArguments);
        PerfTracer.endLifecycleTrace(this, 1778165670, i);
    }

    @Override
    public final void onResume() {
        int i = 504721859;
        i = PerfTracer.startLifecycleTrace(this, i);
        super.onResume();
        // Subscribed before the rows are built and paired with the unsubscribe in onPause, so the
        // listener is never left registered while paused.
        AppEventBus.instructionBus.subscribe(ContactsChangedEvent.class, this.creationListener);
        setItems(buildItems(this));
        PerfTracer.endLifecycleTrace(this, 2081868493, i);
    }

    @Override
    public final void onPause() {
        int i = 770423163;
        i = PerfTracer.startLifecycleTrace(this, i);
        super.onPause();
        AppEventBus.instructionBus.unsubscribe(ContactsChangedEvent.class, this.creationListener);
        PerfTracer.endLifecycleTrace(this, -774425165, i);
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitleRes(R.string.gdpr_contacts_syncing_option_title);
        actionBarBuilder.setBackButtonVisible(true);
    }
}
