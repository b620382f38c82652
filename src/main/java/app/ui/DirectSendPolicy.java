package app.ui;

/** Whether a user may send (or resend) a direct message: only its own sender may. */
public final class DirectSendPolicy {

    private DirectSendPolicy() {
    }

    public static boolean allowsSend(User user, DirectMessage message) {
        return user != null && message != null && message.isSentBy(user);
    }
}
