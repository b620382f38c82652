package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

// Asks, before sharing, whether to tag the people found in the post; shown once per capture.
public final class TagUpsellDialog {
    public boolean shown;

    // The people a post's caption mentions (@username) that the post doesn't tag yet, leaving out the viewer.
    public List<String> getUntaggedMentions(Object session, String caption, List<String> tagged) {
        List<String> mentioned = new ArrayList<>();
        Matcher mention = Pattern.compile("@([A-Za-z0-9._]+)").matcher(caption);
        while (mention.find()) {
            String username = mention.group(1);
            if (!tagged.contains(username) && !mentioned.contains(username)
                    && !(session instanceof UserSession && username.equals(((UserSession) session).username))) {
                mentioned.add(username);
            }
        }
        return mentioned;
    }

    public static void show(Object host, Context context, DialogInterface.OnClickListener tagListener,
            DialogInterface.OnDismissListener dismissListener, int messageRes) {
        if (host instanceof TagUpsellDialog) {
            if (((TagUpsellDialog) host).shown) {
                return;
            }
            ((TagUpsellDialog) host).shown = true;
        }
        new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, tagListener)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dismissListener)
                .show();
    }
}
