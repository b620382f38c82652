/*
 * A screen that lists address-book contacts the user can invite. onCreate reads the session from
 * the arguments and builds the logger, page state and adapter, then starts a load right away.
 * requestInvites packs phone, email and name contacts into one map and posts it with a page size
 * and the current offset, and the reply goes to ContactImportCallback. Tapping invite logs the
 * row's rank, sets a preference flag and posts one send request. List scroll events reach the page
 * state through a ListenerRegistry.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class InviteContactsFragment extends ListViewFragment implements BackPressable, AbsListView.OnScrollListener, ActionBarConfigurator, ModuleListener {
    public ContactsAdapter adapter;
    public InviteLogger inviteLogger;
    public boolean friendListLogged;
    /**
     * Paging start sent as the offset parameter; onCreate resets it to 0.
     */
    public int offset;
    public ImportPageState state;
    private String referrer;
    private UserPrefs prefs;
    private UserSession session;
    /**
     * Dispatches the list's scroll events to its listeners; the page state is added in
     * onViewCreated.
     */
    private final ListenerRegistry scrollListener = new ListenerRegistry();
    /**
     * Emptied in onPause, so contacts seen before a pause count as unseen on return.
     */
    public final Set viewedContactIds = new HashSet();
    /**
     * Receives the reply to each single-contact invite sent from onInviteContact.
     */
    private final RequestCallback inviteCallback = new InviteSendCallback(this);
    /**
     * Receives the reply to each contact upload made by requestInvites.
     */
    private final RequestCallback invitesCallback = new ContactImportCallback(this);

    // Uploads the device contacts and asks for the next page of people that can be invited.
    public static void requestInvites(InviteContactsFragment fragment) {
        // Marks the state as loading before the new request is built; the failure flag is reset
        // only after that.
        beginLoad(fragment);
        fragment.state.loadFailed = false;
        Context context = fragment.getContext();
        UserSession userSession = fragment.session;
        // Each page asks for at most 50 people.
        String count = Integer.toString(50);
        String offsetParam = Integer.toString(fragment.offset);
        // LinkedHashMap keeps insertion order, so phone entries come before email entries and name
        // entries in the map's iteration.
        Map map = new LinkedHashMap();
        ContactsHelper.addPhoneContacts(context, map);
        ContactsHelper.addEmailContacts(context, map);
        ContactsHelper.addContactNames(context, map);
        // A separate logger with no referrer, used only for its analytics module; the fragment's
        // own inviteLogger is left as it is.
        InviteLogger logger = new InviteLogger(fragment, null);
        int size = map.size();
        // Logs the number of collected entries before upload; for example, a map of 120 entries
        // logs count 120.
        AnalyticsEventBuilder.create("ig_android_list_contacts", logger.analyticsModule)
        .putString("state", "REQUEST")
        .putInt("count", size)
        .log();
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.method = HttpMethod.POST;
        builder.path = "address_book/get_invites/";
        ApiRequest request = builder.addParam("contacts", ContactsHelper.serializeContacts(map))
                      .addParam("count", count)
                      .addParam("offset", offsetParam)
                      .setResponseClass(ContactsResponse.class)
                      .signed().build();
        // The callback is set on the built request before it is scheduled, so the reply is routed
        // to ContactImportCallback.
        request.callback = fragment.invitesCallback;
        fragment.schedule(request);
    }

    public static void beginLoad(InviteContactsFragment fragment) {
        fragment.state.loading = true;
        ActionBarHelper.from(fragment.getActivity()).setButtonChild(true);
        // The spinner is updated only when the list is still empty, so rows already on screen stay
        // visible while a later page loads.
        if (
            fragment.adapter.items.isEmpty()) {
            updateProgress(fragment);
        }
    }

    public static void updateProgress(InviteContactsFragment fragment) {
        // Shown only while loading and not failed. For example, loading true and failed true hides
        // it.
        ListProgressBar.setProgressVisible(fragment.state.isLoading() && !fragment.state.isFailed(), fragment.mView);
    }

    @Override
    public final boolean onBackPressed() {
        // Logs the dismissal with how far paging got. Returning false leaves the back press
        // unconsumed.
        inviteLogger.logDismiss(offset);
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceToken = PerfTracer.beginSection(this, 685359266);
        super.onCreate(bundle);
        // The session must exist before prefs, the adapter and the first request use it.
        prefs = UserPrefs.getInstance(session = SessionFactory.fromArguments(mArguments));
        offset = 0;
        friendListLogged = false;
        referrer = ReferrerArguments.from(mArguments).getReferrer();
        inviteLogger = new InviteLogger(this, referrer);
        state = new InviteContactsPageState(this);
        adapter = new ContactsAdapter(getContext(), session, this, state);
        // The adapter takes the state in its constructor, and the state then gets a link back to
        // the adapter.
        state.adapter = adapter;
        registerLifecycleListener(ScreenshotObserver.create(getActivity()));
        // The load starts before any view exists; onStart runs updateProgress again once the
        // screen is shown.
        requestInvites(this);
        PerfTracer.endSection(this, 1630264730, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceToken = PerfTracer.beginSection(this, -788283541);
        View view = inflater.inflate(R.layout.layout_listview_with_progress, container, false);
        PerfTracer.endSection(this, 1501774615, traceToken);
        return view;
    }

    @Override
    public final void onDestroy() {
        int traceToken = PerfTracer.beginSection(this, -321456938);
        super.onDestroy();
        PerfTracer.endSection(this, -1856485925, traceToken);
    }

	@Override
    public final String getModuleName() {
        return "invite_contacts";
	}

    @Override
    public final void onInviteContact(InviteRecipient recipient) {
        InviteLogger logger = inviteLogger;
        // The rank logged is the recipient's position in the adapter.
        int rank = adapter.getPosition(recipient);
        InviteLogger.createEvent(logger, "invite_clicked")
        .putInt("rank", rank)
        .log();
        // apply() writes the flag asynchronously, without blocking the click.
        prefs.preferences.edit().putBoolean("user_has_sent_contact_invite", true).apply();
        UserSession userSession = session;
        String id = recipient.getId();
        String ref = referrer;
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.method = HttpMethod.POST;
        builder.path = "address_book/send_contact_invite/";
        ApiRequest request = builder.addParam("contact", id)
                      .addParam("ref", ref)
                      .setResponseClass(DismissResponse.class)
                      .signed().build();
        request.callback = inviteCallback;
        schedule(request);
        // Redraws the list so the tapped row can show its new invite state.
        AdapterRefresher.notifyDataSetChanged(adapter, -1789218606);
    }

    @Override
    public final void onPause() {
        int traceToken = PerfTracer.beginSection(this, 137016191);
        super.onPause();
        // The contacts seen are logged again when the screen is shown again.
        viewedContactIds.clear();
        PerfTracer.endSection(this, -1544768660, traceToken);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public final void onStart() {
        int traceToken = PerfTracer.beginSection(this, 431261338);
        super.onStart();
        // Re-evaluates the spinner now that the view exists, since a load may already be under
        // way.
        updateProgress(this);
        PerfTracer.endSection(this, -1807740377, traceToken);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The state joins the registry before the list starts sending scroll events to this
        // fragment.
        scrollListener.addListener(state);
        getListView().setOnScrollListener(this);
        setListAdapter(adapter);
    }

	@Override
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        // The title variant comes from an experiment flag.
        switch (ExperimentFlags.contactsScreenTitleVariant.getValue()) {
            case 0: {
                actionBarHelper.setTitleRes(R.string.address_book_contacts_screen_title);
                break;
            }
            case 1: {
                actionBarHelper.setTitleRes(R.string.address_book_contacts_screen_title_with_context_1);
                break;
            }
            case 2: {
                actionBarHelper.setTitleRes(R.string.address_book_contacts_screen_title_with_context_2);
                break;
            }
            // Flag values other than 0 to 2 leave the title unset.
            default:
                break;
        }
        actionBarHelper.setBackButtonVisible(true);
        ActionBarStyleBuilder config = ActionBarIconFactory.create(ActionBarStyle.DEFAULT);
        // The action row's click is handled by a listener bound to this fragment.
        config.onClickListener = new ActionRowClickListener(this);
        actionBarHelper.applyStyle(config.build());
    }
}
