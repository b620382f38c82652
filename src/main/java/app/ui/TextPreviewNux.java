/*
 * Shows the introduction dialog for text previews in chat. It returns false without showing
 * anything when the profile's seen flag is set or the experiment value is "disabled". Otherwise it
 * shows the dialog, wires its OK button to TextPreviewOkListener and returns true. The seen flag
 * is not written in this method.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;

import info.greensoft.igplus.R;

public final class TextPreviewNux {

    public static boolean maybeShow(Context context, UserSession session, DirectThreadHost threadHost) {
        ProfileSettings profileSettings = ProfileSettings.forSession(session);
        if (profileSettings.prefs.getBoolean("has_seen_text_previews_in_chat_nux", false)
                || "disabled".equals(ComposerExperiments.textPreviewNux.getValue())) {
            return false;
        }
        Dialog dialog = new DialogBuilder(context, R.layout.direct_text_preview_in_chat_nux, R.style.IgDialog).create();
        dialog.findViewById(R.id.text_preview_in_chat_ok_button).setOnClickListener(
                new TextPreviewOkListener(session, dialog, threadHost)
        );
        dialog.show();
        return true;
    }
}
