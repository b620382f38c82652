/*
 * Handles the skip button of FindFriendsFragment's request-failed dialog. It logs the tap and
 * dismisses the dialog. It then runs the skip directly, or, when the fragment asks for
 * confirmation, logs a confirm-skip event and shows a cancelable dialog whose positive button runs
 * the same skip.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class SkipFriendsDialogClickListener implements DialogInterface.OnClickListener {
    public final RequestFailedDialogController controller;

    public SkipFriendsDialogClickListener(RequestFailedDialogController requestFailedDialogController) {
        this.controller = requestFailedDialogController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AnalyticsEvents.RequestFailedDialogSkipTapped.createEvent(this.controller.fragment.flowStep).log();
        dialogInterface.dismiss();
        FindFriendsFragment findFriendsFragment = this.controller.fragment;
        SocialConnectType socialConnectType = this.controller.fragment.connectType;
        boolean signupFlow = FindFriendsFragment.isSignupFlow(this.controller.fragment);
        // Created before the branch so the direct path and the confirm button share one
        // SkipFindFriendsRunnable with the same connect type and signup flag.
        Runnable skipRunnable = new SkipFindFriendsRunnable(findFriendsFragment, socialConnectType, signupFlow);
        if (FindFriendsFragment.shouldConfirmSkip(findFriendsFragment)) {
            AnalyticsEvents.ConfirmSkipDialogShow.createEvent(findFriendsFragment.flowStep).log();
            new DialogBuilder(findFriendsFragment.getActivity()).setMessage(R.string.prompt_when_user_wants_to_skip_finding_friends_during_signup).setPositiveButton(R.string.skip_text, new ConfirmSkipClickListener(findFriendsFragment, socialConnectType, skipRunnable)).setCancelable(true).setNegativeButton(R.string.cancel, new CancelSkipClickListener(findFriendsFragment, socialConnectType)).create().show();
            return;
        }
        // Reached only when shouldConfirmSkip returns false.
        skipRunnable.run();
    }
}
