/*
 * Shows an alert dialog with two options for a story item's permalink: copy it to the clipboard,
 * or send it through the system share chooser. The caller's dismiss listener is attached to the
 * dialog, so it hears the close after either choice or a cancel.
 */
package app;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.widget.Toast;

import app.ui.Media;
import app.ui.UserSession;
import info.greensoft.igplus.R;

// The options of a posted story item: copy its link, or share the link with another app.
public final class MediaOptionsDialog {
    public final Context context;
    public final FragmentManager fragmentManager;
    public final LoaderManager loaderManager;
    public final Media media;
    public final UserSession userSession;

    public MediaOptionsDialog(Context context, FragmentManager fragmentManager, LoaderManager loaderManager, Media media, UserSession userSession) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.loaderManager = loaderManager;
        this.media = media;
        this.userSession = userSession;
    }

    public void show(DialogInterface.OnDismissListener dismissListener) {
        // The array's order decides the click index: 0 copies, and any other index shares.
        CharSequence[] options = {this.context.getString(R.string.copy_link_url), this.context.getString(R.string.share)};
        new AlertDialog.Builder(this.context)
                .setItems(options, (dialog, which) -> {
                    // The permalink is read at click time, not when the dialog is built.
                    String link = this.media.getPermalink();
                    if (which == 0) {
                        ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The link serves as both the clip's label and its text.
                        clipboard.setPrimaryClip(ClipData.newPlainText(link, link));
                        Toast.makeText(this.context, R.string.link_copied, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
                        // The chooser lets the user pick the receiving app and carries the same
                        // share string as the option for its title.
                        this.context.startActivity(Intent.createChooser(send, this.context.getString(R.string.share)));
                    }
                })
                .setOnDismissListener(dismissListener)
                .show();
    }
}
