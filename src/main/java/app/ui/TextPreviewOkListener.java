package app.ui;

import android.app.Dialog;
import android.view.View;

// The text previews tip's OK: it is not shown again to this account, and goes.
public final class TextPreviewOkListener implements View.OnClickListener {
    public final UserSession session;
    public final Dialog dialog;
    public final DirectThreadHost threadHost;

    public TextPreviewOkListener(UserSession session, Dialog dialog, DirectThreadHost threadHost) {
        this.session = session;
        this.dialog = dialog;
        this.threadHost = threadHost;
    }

    @Override
    public void onClick(View view) {
        ProfileSettings.forSession(this.session).prefs.edit().putBoolean("has_seen_text_previews_in_chat_nux", true).apply();
        this.dialog.dismiss();
    }
}
