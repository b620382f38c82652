/*
 * Holds a thread's data in public fields that other classes fill and read directly. Most getters
 * are plain reads, and several are aliases of one field: users has four names, title two, and seen
 * is inverted under two. A few getters derive a value: the key and the target id fall back to the
 * thread id, and group status is counted from the members.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import com.dalnera.model.direct.DirectThreadKey;

/** A direct thread as the inbox holds it: its key, title, members, latest messages and flags. */
public class DirectItem {

    /** Whether older pages of a thread's messages are still to load. */
    public static final class PagingState {
        /**
         * This is false by default, so a new thread reports no older pages until something sets
         * it.
         */
        public boolean moreAvailable;

        public boolean hasMore() {
            return this.moreAvailable;
        }
    }

    public DirectThreadKey threadKey;
    public String threadId;
    public String viewerId;
    public String title;
    public String targetId;
    public User owner;
    public User inviter;
    public Object sourceInfo;
    /** 1 when the viewer starred the thread. */
    public int starState;
    public Object visualMedia;
    public String callServerInfo;
    public DirectItem summary;
    public DirectMessage latestMessage;
    public DirectMessage latestVisualMessage;
    public DirectMessage latestUnseenVisualMessage;
    public long lastActivityTimestamp;
    public boolean isPartial;
    public boolean named;
    public boolean muted;
    public boolean videoCallMuted;
    public boolean silent;
    public boolean directoryThread;
    public boolean pending;
    public boolean seen;
    public boolean canonical;
    public final PagingState pagingState = new PagingState();
    /**
     * These are raw lists of Object, so readers cast each element, as the expiring media viewer
     * casts members to User.
     */
    public final List users = new ArrayList();
    public final List messages = new ArrayList();

    public PagingState getPagingState() {
        return this.pagingState;
    }

    public DirectThreadKey getThreadKey() {
        return this.threadKey;
    }

    public String getKey() {
        // The key's own string comes first; a thread without a key, such as one DirectInboxHandler
        // builds from a bare id, falls back to threadId.
        return this.threadKey == null ? this.threadId : this.threadKey.getKey();
    }

    public String getThreadId() {
        return this.threadId;
    }

    public String getTargetId() {
        // targetId wins when set; otherwise the thread id is used, so a thread with only threadId
        // set returns it from both getters.
        return this.targetId != null ? this.targetId : this.threadId;
    }

    public String getViewerId() {
        return this.viewerId;
    }

    public String getUserId() {
        return this.viewerId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getThreadTitle() {
        return this.title;
    }

    public List getUsers() {
        return this.users;
    }

    public List getMembers() {
        return this.users;
    }

    public List getRecipients() {
        return this.users;
    }

    public List getRecipientUsers() {
        return this.users;
    }

    public List getMessages() {
        return this.messages;
    }

    public DirectItem getThread() {
        return this;
    }

    public User getOwner() {
        return this.owner;
    }

    public User getInviter() {
        return this.inviter;
    }

    public ThreadKey getSourceInfo() {
        // When sourceInfo isn't a ThreadKey, including when it is null, each call makes a new
        // ThreadKey from the thread id, so two calls don't return the same object.
        return this.sourceInfo instanceof ThreadKey ? (ThreadKey) this.sourceInfo : new ThreadKey(getThreadId());
    }

    public int getStarState() {
        return this.starState;
    }

    public Object getVisualMedia() {
        return this.visualMedia;
    }

    public DirectMessage getLatestMessage() {
        return this.latestMessage;
    }

    public DirectMessage getLatestVisualMessage() {
        return this.latestVisualMessage;
    }

    public DirectMessage getLatestUnseenVisualMessage() {
        return this.latestUnseenVisualMessage;
    }

    public long getLastActivityTimestamp() {
        return this.lastActivityTimestamp;
    }

    public boolean hasUnseenMessages() {
        return !this.seen;
    }

    public boolean isUnread() {
        return !this.seen;
    }

    public boolean isSeen() {
        return this.seen;
    }

    public boolean isGroup() {
        // Only members are counted: one member is not a group, two or more are, and an empty list
        // is not a group.
        return this.users.size() > 1;
    }

    public boolean isNamed() {
        return this.named;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isVideoCallMuted() {
        return this.videoCallMuted;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public boolean isDirectoryThread() {
        return this.directoryThread;
    }

    public boolean isPending() {
        return this.pending;
    }
}
