package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

// The ok button of the debug promote dialog: keeps the pasted access token for the promote tool.
public final class PromoteDebugListener implements DialogInterface.OnClickListener {
    public final MenuClickListener owner;
    public final EditText tokenInput;
    public final UserSession session;

    public PromoteDebugListener(MenuClickListener owner, EditText tokenInput, UserSession session) {
        this.owner = owner;
        this.tokenInput = tokenInput;
        this.session = session;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserPrefs.get(this.session).prefs.edit().putString("promote_debug_access_token", this.tokenInput.getText().toString().trim()).apply();
    }
}
