/*
 * Inflates an inbox row and fills it from a DirectItem thread plus the caller's display flags and
 * row delegate. createRowView stores an InboxRowHolder as the view's tag, and bindRow writes into
 * that holder's views. Because rows are recycled, bindRow sets each view's visibility and
 * listeners in both directions on every bind. Taps, long taps, call and reply presses all go back
 * to the ThreadRowDelegate with the bound thread. threadTitle supplies the row's name.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.List;

/** Makes and binds an inbox thread row: avatar, title, latest message or who is typing, time, mute, flag, unseen dot, camera and video call buttons. */
public final class ThreadRowBinder {
    private ThreadRowBinder() {
    }

    /**
     * The holder is kept as the view's tag so a recycled row can be bound again without looking up
     * its views.
     */
    public static View createRowView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.direct_inbox_row_layout, parent, false);
        view.setTag(new InboxRowHolder(view));
        return view;
    }

    public static void bindRow(Context context, AnalyticsModule module, final int position, InboxRowHolder holder, final DirectItem thread,
            final ThreadRowDelegate callbacks, ThreadKey threadKey, List typingUsers, boolean showAvatars, boolean avatarExperiment,
            boolean showAvatar, boolean showGroupAvatar, boolean compact, boolean showUnseenDot, boolean unseenDotEnabled,
            boolean primaryExperiment, boolean secondaryExperiment, boolean showGroupAvatars, boolean replyEnabled, int extraCount,
            Object extraInfo, UserSession session) {
        boolean unseen = thread.hasUnseenMessages();
        holder.username.setText(threadTitle(thread));
        holder.username.setTypeface(null, unseen ? Typeface.BOLD : Typeface.NORMAL);
        DirectMessage latest = thread.getLatestMessage();
        // A non-empty typing list replaces the latest message text. A null message or null text
        // shows an empty digest.
        if (typingUsers != null && !typingUsers.isEmpty()) {
            holder.digest.setText(context.getString(R.string.direct_typing));
        } else {
            holder.digest.setText(latest == null || latest.text == null ? "" : latest.text);
        }
        // The raw timestamp is divided by 1000 here and by 1000 again below, so the formatter gets
        // it divided by a million. For example, 1,500,000,000,000,000 becomes 1,500,000,000. Any
        // raw value below 1000 becomes 0 and hides the time.
        long activityMillis = thread.getLastActivityTimestamp() / 1000L;
        if (activityMillis > 0) {
            holder.timestamp.setText(DurationFormatter.formatRelativeTime(context, activityMillis / 1000L));
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp.setVisibility(View.GONE);
        }
        holder.muteIcon.setVisibility(thread.isMuted() ? View.VISIBLE : View.GONE);
        // Only star state 1 shows the flag.
        holder.starIcon.setVisibility(thread.getStarState() == 1 ? View.VISIBLE : View.GONE);
        boolean dot = unseen && showUnseenDot && unseenDotEnabled;
        // The stub is inflated only when a dot is needed. Once inflated, it is updated on every
        // bind, so a reused row hides a dot left from an earlier thread.
        if (dot || holder.unreadBadgeStub.isInflated()) {
            holder.unreadBadgeStub.inflate().setVisibility(dot ? View.VISIBLE : View.GONE);
        }
        if (showAvatars) {
            holder.avatar.setVisibility(View.VISIBLE);
            List users = thread.getUsers();
            // A thread with no users passes a null picture URL.
            String first = users.isEmpty() ? null : ((User) users.get(0)).profilePicUrl;
            // Two avatars are shown only for a group with showGroupAvatar set and at least two
            // users; otherwise the first user's picture is used.
            if (thread.isGroup() && showGroupAvatar && users.size() > 1) {
                holder.avatar.setDoubleAvatarUrls(first, ((User) users.get(1)).profilePicUrl, module);
            } else {
                holder.avatar.setAvatarUrl(first, module);
            }
            holder.avatar.setGradientSpinnerVisible(false);
        } else {
            holder.avatar.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind, so a recycled row reports its current thread and
        // position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.onThreadClicked(thread, position);
            }
        });
        View callButton = holder.videoCallStub.inflate();
        callButton.setVisibility(View.VISIBLE);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.onCallButtonClicked(thread);
            }
        });
        // The camera button replies to the thread with a photo or video, from the quick reply camera.
        final View replyButton = holder.replyButtonStub.inflate();
        replyButton.setVisibility(View.VISIBLE);
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's bounds go to the delegate along with the thread.
                callbacks.onReplyButtonClicked(thread, ViewUtils.getViewBounds(view));
            }
        });
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The delegate's result decides whether the long press is consumed.
                return callbacks.onThreadLongClicked(thread, position);
            }
        });
    }

    /** The thread's own name, else its members' usernames. */
    public static String threadTitle(DirectItem thread) {
        // A non-empty thread title wins over member names.
        if (thread.getTitle() != null && !thread.getTitle().isEmpty()) {
            return thread.getTitle();
        }
        // Usernames are joined with ", ". For example, users a and b give "a, b", and a thread
        // with no users gives "".
        StringBuilder names = new StringBuilder();
        for (Object user : thread.getUsers()) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(((User) user).username);
        }
        return names.toString();
    }
}
