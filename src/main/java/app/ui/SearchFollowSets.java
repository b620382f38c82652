package app.ui;

import java.util.HashSet;
import java.util.Set;

// A blocking search list's users by state (blocked or not) and the changes not yet sent (to block, to unblock).
public final class SearchFollowSets {
    public final Set<UserKey> blockedKeys = new HashSet<>();
    public final Set<UserKey> unblockedKeys = new HashSet<>();
    public final Set<UserKey> pendingBlocks = new HashSet<>();
    public final Set<UserKey> pendingUnblocks = new HashSet<>();
}
