package app.ui;

/** What the conversation screen's listeners read off a thread: who started it, and whether it has one other member. */
public final class DirectThreadUtil {
    private DirectThreadUtil() {
    }

    /** The one who started the thread: its inviter, else its first member; null without a thread. */
    public static String getSenderId(DirectThread thread) {
        if (thread == null) {
            return null;
        }
        if (thread.getInviter() != null) {
            return thread.getInviter().getId();
        }
        return thread.getUsers().isEmpty() ? null : ((User) thread.getUsers().get(0)).getId();
    }

    public static boolean isOneOnOne(DirectThread thread) {
        return thread != null && thread.getUsers().size() == 1;
    }
}
