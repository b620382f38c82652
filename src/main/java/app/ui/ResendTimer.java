package app.ui;

// A code step's resend: when its code was last sent, and what a resend (or one refused for coming too soon) does there.
public interface ResendTimer {
    long getLastResendTime();

    void setLastResendTime(long time);

    void onResend();

    void onResendThrottled(String message);
}
