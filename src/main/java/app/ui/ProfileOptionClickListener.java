/*
 * Turns a pick in the story viewer's user dialog into opening that user's profile, carrying the
 * reel item, its group and the click point given when the dialog was built.
 */
package app.ui;

import android.content.DialogInterface;

import com.dalnera.reels.fragment.ReelViewerFragment;

import java.util.List;

/** Opens the profile of the user picked in the story viewer's owner and cohosts dialog. */
public class ProfileOptionClickListener implements DialogInterface.OnClickListener {
    private final ReelViewerFragment fragment;
    private final ReelItem item;
    private final ReelGroup reelGroup;
    private final List users;
    private final String clickPoint;

    public ProfileOptionClickListener(ReelViewerFragment fragment, ReelItem item, ReelGroup reelGroup, List users, String clickPoint) {
        this.fragment = fragment;
        this.item = item;
        this.reelGroup = reelGroup;
        this.users = users;
        this.clickPoint = clickPoint;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the users list directly, so the dialog's rows must follow the list's
        // order.
        ReelViewerFragment.goToProfilePage(fragment, item, reelGroup, (User) users.get(which), clickPoint);
    }
}
