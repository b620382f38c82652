/*
 * Runs after a switch back to a personal account. It shows a success toast, runs the initializer
 * with the host's activity, session and a fixed id, then either uploads contacts or turns contact
 * syncing off.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class SwitchBackRunnable implements Runnable {
    public final ConvertToPersonalCallback host;

    public SwitchBackRunnable(ConvertToPersonalCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ToastHelper.showToast(this.host.fragment.getContext(), R.string.switch_back_success_toast);

        FacebookInitializer.initialize(this.host.fragment.getActivity(), this.host.session, "1128775337177422");

        UserSession userSession = this.host.session;
        // A linked account triggers an upload with a blank ContactItem; otherwise sync is switched
        // off for the session.
        if (AccountHelper.isFacebookLinked(userSession)) {
            ContactsUploader.upload(userSession, new ContactItem("", "", ""));
        } else {
            ContactSyncSetting.setSyncEnabled(userSession, false);
        }
    }
}
