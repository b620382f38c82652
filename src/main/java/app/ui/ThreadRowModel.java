/*
 * Fixes a row's list options in final fields and takes the row's shown state from an earlier
 * ThreadRowState when one is passed.
 */
package app.ui;

import java.util.List;

/** One thread row as the inbox binds it: its place, recipients, the list's options and any kept state. */
public final class ThreadRowModel extends ThreadRowState {
    public final List users;
    public final boolean allowReplies;
    public final boolean compact;
    public final boolean showFooter;
    public final boolean animating;
    public final RowAnimator animator;

    public ThreadRowModel(int position, List users, boolean allowReplies, boolean compact, boolean showFooter,
            boolean animating, RowAnimator animator, ThreadRowState kept) {
        this.position = position;
        this.users = users;
        this.allowReplies = allowReplies;
        this.compact = compact;
        this.showFooter = showFooter;
        this.animating = animating;
        this.animator = animator;
        // With no kept state, the inherited defaults stay: no key, an empty typing list, every
        // avatar and dot flag true, and zero extras. Position is never taken from the kept state,
        // so the new one always wins.
        if (kept != null) {
            this.threadKey = kept.threadKey;
            this.typingUsers = kept.typingUsers;
            this.showAvatar = kept.showAvatar;
            this.showGroupAvatar = kept.showGroupAvatar;
            this.showUnseenDot = kept.showUnseenDot;
            this.extraCount = kept.extraCount;
            this.extraInfo = kept.extraInfo;
        }
    }
}
