package app.ui;

import android.content.Context;

/** A "complete your profile" or "find people" card: its texts and icon, whether it applies, is done, and what its button does. */
public interface ActivationCard {
    String getKey();

    boolean isNeeded(Context context, UserSession session);

    int getTitleResId();

    int getSubtitleResId();

    int getIconResId();

    int getButtonTextResId();

    int getCompletedButtonTextResId();

    boolean isCompleted(UserSession session);

    void performAction();

    /** Whether the card is offered now. */
    default boolean isEligible(Context context, UserSession session) {
        return isNeeded(context, session);
    }
}
