/*
 * Builds avatar URLs, titles and labels for direct message share targets and threads, and routes a
 * tap on a reshare notification. Thread titles from either source end in getThreadTitle, which
 * gives the viewer's name, one user's name, or two names plus a localized count of the rest. Share
 * target names come from getTargetDisplayName.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ShareTargetUtils
{
    /**
     * Uses only the first share target, so the list must not be empty.
     */
    public static String getAvatarUrl(final User user, final List list) {
        return getRecipientAvatarUrl(user, ((DirectShareTarget)list.get(0)).getRecipients());
    }
    
    /**
     * Null or empty recipients give the viewer's own picture; otherwise only the first recipient
     * counts. The result can still be null when that recipient has no picture and no cached user
     * matches its username.
     */
    public static String getRecipientAvatarUrl(final User user, final List list) {
        if (list == null || list.isEmpty()) {
            return user.getProfilePicUrl();
        }
        final DirectUser directUser = (DirectUser)list.get(0);
        String avatarUrl = directUser.getProfilePicUrl();
        // Fall back to the cached user with the same username.
        if (avatarUrl == null && directUser.getUsername() != null) {
            final SessionHelper userStore = SessionHelper.instance;
            final String username = directUser.getUsername();
            final User cachedUser = userStore.usersByName.get(username);
            if (cachedUser != null) {
                avatarUrl = cachedUser.getProfilePicUrl();
            }
        }
        return avatarUrl;
    }
    
    public static String getTargetNames(final List list) {
        // Rejects an empty list through ArgumentChecks.checkArgument. Joins display names with ",
        // ", so targets named ann and bo give "ann, bo". A separator is added only once the
        // builder already holds text.
        ArgumentChecks.checkArgument(list.isEmpty() ^ true, "Share targets cannot be empty");
        final StringBuilder sb = new StringBuilder();
        for (final DirectShareTarget directShareTarget : (List<DirectShareTarget>)list) {
            if (!TextUtils.isEmpty((CharSequence)sb.toString())) {
                sb.append(", ");
            }
            sb.append(getTargetDisplayName(directShareTarget));
        }
        return sb.toString();
    }
    
    public static String getShareTargetTitle(final User user, final List list) {
        if (list == null || list.isEmpty()) {
            return user.getUsername();
        }
        // Only the first target names the title; a null or empty list falls back to the viewer's
        // username.
        return getTargetDisplayName((DirectShareTarget)list.get(0));
    }
    
    /**
     * An empty list gives the viewer's username, one user gives that user's username, and two or
     * more users go to formatRecipientNames.
     */
    public static String getThreadTitle(final Context context, final List list, final User user) {
        if (list.isEmpty()) {
            return user.getUsername();
        }
        if (list.size() == 1) {
            return ((DirectUser)list.get(0)).getUsername();
        }
        return formatRecipientNames(context, list);
    }
    
    // A thread's title from the recipients a share goes to, as its title from its users reads.
    public static String getThreadLabel(final Context context, final List recipients, final User viewer) {
        // Each recipient is copied into a DirectUser with only its id and username set, which is
        // all getThreadTitle reads. Unlike buildTitle, nobody is filtered out here.
        final List others = new ArrayList();
        for (final Object recipient : recipients) {
            final DirectUser other = new DirectUser();
            other.id = ((PendingRecipient) recipient).getId();
            other.username = ((PendingRecipient) recipient).username;
            others.add(other);
        }
        return getThreadTitle(context, others, viewer);
    }

    // A thread's title from its users (the app's users): the viewer's name when there is no one else.
    public static String buildTitle(final Context context, final List users, final User viewer) {
        final List others = new ArrayList();
        for (final Object user : users) {
            // Skips the viewer by id, so a thread that holds only the viewer is titled with the
            // viewer's username.
            if (!((User)user).getId().equals(viewer.getId())) {
                final DirectUser other = new DirectUser();
                other.id = ((User)user).getId();
                other.username = ((User)user).getUsername();
                others.add(other);
            }
        }
        return getThreadTitle(context, others, viewer);
    }
    
    public static void openThreadFromNotification(final Context context, final AnalyticsModule analyticsModule, final UserSession userSession, final List threadIds, final List shareTargets) {
        // The event is logged before either navigation path runs.
        AnalyticsEventBuilder.create("direct_inapp_notification_tap", analyticsModule).addString("reason", "reshare_sent").addList("thread_ids", threadIds).log();
        // More than one target or thread opens the inbox instead of a single thread. Otherwise
        // both lists must hold exactly one entry, and the thread opens under the first thread id
        // with the first target's recipients.
        if (shareTargets.size() > 1 || threadIds.size() > 1) {
            FacepileFactory.instance.openInbox(context, analyticsModule, userSession, "banner");
            return;
        }
        final List recipients = ((DirectShareTarget)shareTargets.get(0)).getRecipients();
        FacepileFactory.instance.create(ActiveSessionHolder.getInstance().getActivity(), userSession, "banner", analyticsModule).setThreadId((String)threadIds.get(0)).setRecipients(recipients).send();
    }
    
    /**
     * Needs at least two users. Two users give the comma form. Five users give others = 3, which
     * picks the plural form and is formatted with the default locale's number format.
     */
    private static String formatRecipientNames(final Context context, final List list) {
        final String firstName = ((DirectUser)list.get(0)).getUsername();
        final String secondName = ((DirectUser)list.get(1)).getUsername();
        if (list.size() == 2) {
            return context.getString(R.string.thread_title_x_comma_y, new Object[] { firstName, secondName });
        }
        final int others = list.size() - 2;
        return context.getResources().getQuantityString(R.plurals.thread_title_x_y_and_n_others, others, new Object[] { firstName, secondName, NumberFormat.getInstance(Locale.getDefault()).format(others) });
    }
    
    private static String getTargetDisplayName(final DirectShareTarget directShareTarget) {
        // A non-empty display name wins. Otherwise the name is the first recipient's username plus
        // " +N" for the rest: recipients ann, bo and cy give "ann +2". In that case the recipient
        // list must not be empty.
        if (!TextUtils.isEmpty((CharSequence)directShareTarget.displayName)) {
            return directShareTarget.displayName;
        }
        final List recipients = directShareTarget.getRecipients();
        final String username = ((PendingRecipient)recipients.get(0)).getUsername();
        if (recipients.size() == 1) {
            return username;
        }
        final int others = recipients.size() - 1;
        final StringBuilder sb = new StringBuilder();
        sb.append(username);
        sb.append(" +");
        sb.append(others);
        return sb.toString();
    }
}
