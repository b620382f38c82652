/*
 * Progress screen whose message is the localized sending string.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class SendingStatusFragment extends BaseScreen {
    @Override
    public final String getProgressMessage() {
        return getString(R.string.sending);
    }
}
