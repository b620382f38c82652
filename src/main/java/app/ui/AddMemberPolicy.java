package app.ui;

// A conversation takes new members until it holds the most that a group may have.
public final class AddMemberPolicy {
    public static final int MAX_GROUP_SIZE = 32;

    public static boolean canAdd(UserSession session, int memberCount) {
        return memberCount + 1 < MAX_GROUP_SIZE;
    }
}
