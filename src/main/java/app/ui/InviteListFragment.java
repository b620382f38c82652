/*
 * The friend list comes from a FriendsSuggestionsController that also serves as the list adapter.
 * Invites go through a delayed, undoable queue: startInvite posts a runnable on the main looper
 * keyed by friend id, cancelInvite removes and unposts it, and when the delay passes the runnable
 * drops its entry and calls sendInvite. sendInvite logs, marks the friend invited and schedules
 * the POST. onDestroy unposts every send still waiting. onCreate sets the session, prefs and
 * controller that the view callbacks read.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnera.model.fbfriend.FbFriend;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The friends of the linked network to invite: one at a time, or, with the checkbox experiment, all those checked at
 * once. The friends come from the linked account; with no account linked (the linked network's sign-in is not
 * rebuilt) the list is empty and says so.
 */
public final class InviteListFragment extends BaseFragment implements ActionBarConfigurator, InviteStateProvider {
    // How long a friend's delayed invite can still be undone before it is sent.
    private static final long INVITE_DELAY_MS = 3000;
    public UserSession session;
    public InviteLinkBuilder referrer;
    public InviteLogger inviteLogger;
    public UserPrefs prefs;
    public FriendsSuggestionsController stateStore;
    public TextView inviteButton;
    public String accessToken;
    public String senderId;
    public int invitedCount;
    public boolean friendListViewed;
    public final Set<String> seenIds = new LinkedHashSet<>();
    public final Set<String> selectedIds = new LinkedHashSet<>();
    /**
     * Maps a friend id to its waiting send runnable; a key here is exactly what isPending reports,
     * and the same runnable object is what removeCallbacks needs to unpost it.
     */
    private final Map<String, Runnable> pendingInvites = new HashMap<>();
    /**
     * A main-looper handler, so delayed sends run on the UI thread, like the taps that start and
     * cancel them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only failures are handled; the toast is skipped once the fragment is detached, when
     * getActivity() returns null.
     */
    public final RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onFail(ApiError error) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public String getModuleName() {
        return "invite_list";
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.invite_facebook_friends);
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.session = SessionFactory.fromArguments(this.mArguments);
        String entryPoint = this.mArguments.getString("invite_entry_point");
        // The entry point is upper-cased to match the enum constants, so "settings" becomes
        // SETTINGS; a value naming no constant makes valueOf throw IllegalArgumentException.
        this.referrer = entryPoint == null ? InviteLinkBuilder.DEFAULT : InviteLinkBuilder.valueOf(entryPoint.toUpperCase(java.util.Locale.US));
        // The logger gets the lower-case form back, e.g. "settings".
        this.inviteLogger = new InviteLogger(this, this.referrer.get());
        this.prefs = UserPrefs.getInstance(this.session);
        // sendInvite adds this token to a request only when it is not null.
        this.accessToken = AccessTokenHelper.getAccessToken(this.session.userId);
        this.stateStore = new FriendsSuggestionsController(getContext(), this, null, this.session);
        FriendsSuggestionsController.updateState(this.stateStore);
        // The controller doubles as the list adapter, so its notifyDataSetChanged redraws the
        // rows.
        this.mAdapter = this.stateStore;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.invite_list_fragment, container, false);
        this.inviteButton = view.findViewById(R.id.invite_list_batch_button);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The checkbox experiment's intro heads the list until a first batch is sent or the intro is hidden.
        if (ComposerExperiments.inviteButtonExperiment.get(this.session).booleanValue()
                && !this.prefs.preferences.getBoolean("user_has_sent_batch_invite", false)) {
            // Inflated with the root only for its layout params; the list adds it as a header
            // below.
            View intro = getLayoutInflater().inflate(R.layout.batch_invite_nux, (ViewGroup) view, false);
            TextView line = intro.findViewById(R.id.nux_line_2);
            SpannableString text = new SpannableString(getString(R.string.batch_invite_nux_2));
            // The span covers the whole second line, and the LinkMovementMethod set below lets it
            // receive taps.
            text.setSpan(new NuxInviteSpan(this, intro), 0, text.length(), 0);
            line.setText(text);
            line.setMovementMethod(LinkMovementMethod.getInstance());
            ((android.widget.ListView) view.findViewById(android.R.id.list)).addHeaderView(intro);
        }
        super.onViewCreated(view, bundle);
    }

    /**
     * Gives the same answer as isPending: true only between startInvite and the send or cancel.
     */
    public final boolean isInviting(String id) {
        return isPending(id);
    }

    @Override
    public final boolean isPending(String id) {
        return this.pendingInvites.containsKey(id);
    }

    @Override
    public final void startInvite(Object recipient) {
        final FbFriend friend = (FbFriend) recipient;
        Runnable send = new Runnable() {
            @Override
            public void run() {
                // The entry is removed first, so the row no longer shows as pending when
                // sendInvite redraws it.
                pendingInvites.remove(friend.getId());
                sendInvite(friend);
            }
        };
        // The entry is put before the post, so isPending is already true when the row redraws.
        this.pendingInvites.put(friend.getId(), send);
        // With INVITE_DELAY_MS at 3000, a tap at time t sends at about t+3s unless it is cancelled
        // first.
        this.handler.postDelayed(send, INVITE_DELAY_MS);
        this.stateStore.notifyDataSetChanged();
    }

    @Override
    public final void cancelInvite(Object recipient) {
        // Removing the map entry and unposting that same runnable together stop the send and clear
        // the pending state.
        Runnable send = this.pendingInvites.remove(((FbFriend) recipient).getId());
        this.handler.removeCallbacks(send);
        this.stateStore.notifyDataSetChanged();
    }

    /** Sends one friend's invite, as the batch button sends those checked. */
    public final void sendInvite(FbFriend friend) {
        // Logged first, with the friend's rank taken from the controller, before any state
        // changes.
        this.inviteLogger.logInviteSent(this.stateStore.getState(friend.getId()), friend.getId(), this.session);
        friend.invited = true;
        this.invitedCount++;
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
        builder.method = HttpMethod.POST;
        builder.path = "fb/send_fb_invites_many/";
        // The endpoint takes a list, but only one id is sent: id 42 gives target_fb_ids "[42]".
        builder.addParam("target_fb_ids", "[" + friend.getId() + "]").addParam("ref", this.referrer.get()).setResponseParser(ApiResponse.class).sign();
        if (this.accessToken != null) {
            builder.addParam("fb_access_token", this.accessToken);
        }
        ApiTask task = builder.build();
        // Only a failure is reported, as a toast; the friend stays marked invited either way.
        task.callback = this.requestCallback;
        schedule(task);
        this.stateStore.notifyDataSetChanged();
    }

    /** Takes a friend off the list. */
    public final void hideFriend(FbFriend friend) {
        // The friend leaves both the controller's list and the checked set, and then the
        // controller recomputes its state so the row disappears.
        this.stateStore.friends.remove(friend);
        this.selectedIds.remove(friend.getId());
        FriendsSuggestionsController.updateState(this.stateStore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unposts every waiting send so none runs after destroy; the map itself is left as it is.
        for (Runnable send : this.pendingInvites.values()) {
            this.handler.removeCallbacks(send);
        }
    }
}
