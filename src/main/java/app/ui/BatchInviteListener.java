/*
 * Sends one batch invite for every friend currently ticked in the invite list. A click first turns
 * the shared invite button into a done button. It then logs a sent event for each selected id and
 * adds the selection size to the fragment's invited count. On the first batch ever, it records
 * that in preferences and removes the intro header. Finally it builds a signed POST carrying the
 * ids and referrer, plus the token and sender id when known, schedules it with the fragment's
 * callback, and empties the selection so later ticks start a new batch.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

import info.greensoft.igplus.R;

import java.util.Set;

/**
 * Holds only the fragment whose selection, button, logger, preferences and request plumbing it
 * reads and changes.
 */
public final class BatchInviteListener implements View.OnClickListener {
    public final InviteListFragment inviteState;

    public BatchInviteListener(InviteListFragment InviteState) {
        this.inviteState = InviteState;
    }

    @Override
    public final void onClick(View view) {
        int trace = PerfTracer.startClickTrace(this, 1985427753);
        InviteListFragment inviteListFragment = this.inviteState;
        // The button is rebound before the request is built, so a second tap reaches the done
        // listener instead of this one.
        inviteListFragment.inviteButton.setText(R.string.done);
        inviteListFragment.inviteButton.setOnClickListener(new BatchDoneListener(inviteListFragment));
        inviteListFragment = this.inviteState;
        for (String friendId : inviteListFragment.selectedIds) {
            inviteListFragment.inviteLogger.logInviteSent(inviteListFragment.stateStore.getState(friendId), friendId, inviteListFragment.session);
        }
        // Counted before the selection is cleared below; with three ids ticked the count grows by
        // three.
        inviteListFragment.invitedCount += inviteListFragment.selectedIds.size();
        // Only the first batch takes this branch; afterwards the flag is set and the header is
        // left alone.
        if (!inviteListFragment.prefs.preferences.getBoolean("user_has_sent_batch_invite", false)) {
            inviteListFragment.prefs.setBatchInviteSent(true);
            ListView listView = inviteListFragment.getListView();
            listView.removeHeaderView(listView.findViewById(R.id.batch_invite_nux));
        }
        UserSession userSession = inviteListFragment.session;
        Set selectedIds = inviteListFragment.selectedIds;
        String accessToken = inviteListFragment.accessToken;
        String senderId = inviteListFragment.senderId;
        String referrer = inviteListFragment.referrer.get();
        // ids are sent as a bracketed, comma-separated list
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        int index = 0;
        for (String id : (Set<String>) selectedIds) {
            builder.append(id);
            // No comma after the last id: for ids a, b, c the index runs 0 to 2 and commas follow
            // only 0 and 1, giving [a,b,c].
            if (index < selectedIds.size() - 1) {
                builder.append(",");
            }
            index++;
        }
        StringBuilder idList = builder.append("]");
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.path = "fb/send_fb_invites_many/";
        requestBuilder.addParam("target_fb_ids", idList.toString()).addParam("ref", referrer).setResponseParser(ApiResponse.class).sign();
        // Token and sender id are optional and are added only when the fragment holds them.
        if (accessToken != null) {
            requestBuilder.addParam("fb_access_token", accessToken);
        }
        if (senderId != null) {
            requestBuilder.addParam("sender_fb_id", senderId);
        }
        ApiTask task = requestBuilder.build();
        task.callback = inviteListFragment.requestCallback;
        inviteListFragment.schedule(task);
        // Cleared only after the logging loop, the counter and the id list have all read the
        // selection.
        inviteListFragment.selectedIds.clear();
        EventTracker.track(inviteListFragment.stateStore, 1339916373);
        PerfTracer.endClickTrace(this, -1282575953, trace);
    }
}
