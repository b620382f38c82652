package app.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

// A phone's confirmation steps on an activity (the code, then adding the number): once the number is added or
// skipped, they close and the screen that asked comes back; an added number has the account's profile loaded again.
public final class SessionSettings {
    private final FragmentActivity activity;
    private final UserSession session;

    public SessionSettings(FragmentActivity activity, UserSession session) {
        this.activity = activity;
        this.session = session;
    }

    /** 1: the number was added; 0: skipped. */
    public void onAdditionalContactDone(int added) {
        SessionUtils.finish(this.activity);
        this.activity.getSupportFragmentManager().popBackStack(ConfirmationCodeFragment.STEPS_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (added == 1) {
            EventBus.instructionBus.post(new ProfileUpdatedEvent(this.session.userId, null));
        }
    }
}
