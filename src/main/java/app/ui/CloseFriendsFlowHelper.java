/*
 * Ties the one-time introduction to the add request. shouldShowNux and showNux use
 * CloseFriendsContext's per-session preference and its confirmation dialog. The nested Controller
 * sends the add and updates the local store. Callers check shouldShowNux, show the introduction if
 * it is needed, and add from the confirm listener.
 */
package app.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;

/** Adds a user to the viewer's close friends, after a one-time introduction that the viewer confirms. */
public final class CloseFriendsFlowHelper {
    public final FragmentActivity activity;
    public final UserSession session;
    public final Controller controller;

    public CloseFriendsFlowHelper(FragmentActivity activity, UserSession session) {
        this.activity = activity;
        this.session = session;
        this.controller = new Controller(activity, session);
    }

    /**
     * True until CloseFriendsContext.setConfirmed has run for the session; showNux does not set
     * that flag itself.
     */
    public static boolean shouldShowNux(UserSession session) {
        return CloseFriendsContext.needsConfirmation(session);
    }

    /**
     * onConfirm runs only when the positive button is tapped.
     */
    public static void showNux(FragmentActivity activity, UserSession session, DialogInterface.OnClickListener onConfirm) {
        CloseFriendsContext.showConfirmation(activity, session, onConfirm);
    }

    /** Sends the add request; the user is marked a close friend once it succeeds. */
    public static final class Controller {
        public final FragmentActivity activity;
        public final UserSession session;

        public Controller(FragmentActivity activity, UserSession session) {
            this.activity = activity;
            this.session = session;
        }

        /**
         * Builds a list change with this one user's id to add and an empty remove list, tagged
         * with the module and source, and queues it on the given scheduler.
         */
        public void addToCloseFriends(ActionScheduler scheduler, final User user, AnalyticsModule module, CloseFriendsSource source) {
            ApiRequest request = CloseFriendsRequests.create(this.session, module, source, Collections.singletonList(user.getId()), new ArrayList<String>());
            request.callback = new RequestCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse result) {
                    // The store and the user object change only after the server agrees, and
                    // notifyChanged then lets views bound to the user redraw.
                    CloseFriendsStore.forSession(Controller.this.session).set(user, true);
                    user.notifyChanged();
                }

                @Override
                public void onFail(ApiError error) {
                    // On failure the store is left untouched and only an error toast shows.
                    Toast.makeText(Controller.this.activity, R.string.request_error, Toast.LENGTH_SHORT).show();
                }
            };
            scheduler.schedule(request);
        }
    }
}
