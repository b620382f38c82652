/*
 * Holds a context and a session and shows the close friends dialogs. The static methods decide
 * whether confirmation is needed, either by the source of the add or by a per-session preference
 * that stays false until setConfirmed stores true. showConfirmation shows a dialog whose positive
 * button runs the caller's listener. open and show show a cancelable explanation with no buttons.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

/** Shows the close friends explanation and confirmation dialogs for a session. */
public final class CloseFriendsContext {
    public final Context context;
    public final UserSession session;
    /**
     * The key of the per-session preference that marks the confirmation as done; while it is
     * absent it reads as false.
     */
    private static final String CONFIRMED_KEY = "close_friends_add_confirmed";

    public CloseFriendsContext(Context context, UserSession userSession) {
        this.context = context;
        this.session = userSession;
    }

    /**
     * Only the story share shortcut and the feed share sheet ask for confirmation; every other
     * source, and null, gives false.
     */
    public static boolean needsConfirmation(CloseFriendsSource source) {
        return source == CloseFriendsSource.STORY_SHARE_SHORTCUT || source == CloseFriendsSource.FEED_SHARE_SHEET;
    }

    /**
     * True until setConfirmed has run for this session, because the preference defaults to false.
     */
    public static boolean needsConfirmation(UserSession session) {
        return !UserPrefs.of(session).prefs.getBoolean(CONFIRMED_KEY, false);
    }

    /**
     * Uses apply, so the write goes to disk in the background, but later reads in the same process
     * already see true.
     */
    public static void setConfirmed(UserSession session) {
        UserPrefs.of(session).prefs.edit().putBoolean(CONFIRMED_KEY, true).apply();
    }

    public static void showConfirmation(Context context, UserSession session, DialogInterface.OnClickListener onConfirm) {
        // Calls the overload that takes a source, with a null source.
        showConfirmation(context, (CloseFriendsSource) null, onConfirm);
    }

    public static void showConfirmation(Context context, CloseFriendsSource source, DialogInterface.OnClickListener onConfirm) {
        new DialogBuilder(context)
                .setTitle(R.string.core1b_close_friends_title)
                .setMessage(R.string.core1b_close_friends_message)
                .setPositiveButton(R.string.core1b_close_friends_confirm, onConfirm)
                .setNegativeButton(R.string.core1b_cancel, null)
                .create()
                .show();
    }

    /**
     * Back and a tap outside the dialog both dismiss it, since it has no buttons.
     */
    public void open(CloseFriendsSource source) {
        new DialogBuilder(this.context)
                .setTitle(R.string.core1b_close_friends_title)
                .setMessage(R.string.core1b_close_friends_message)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
    }

    public void show(Object host, Object payload, Object listener, CloseFriendsSource source, Object ownerListener) {
        open(source);
    }
}
