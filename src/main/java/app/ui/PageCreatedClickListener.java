/*
 * A dialog button handler that writes the new page's name onto the signed-in user kept in memory,
 * then dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

// "Continue" on the page-created dialog: the new page is remembered for the signed-in account.
public final class PageCreatedClickListener implements DialogInterface.OnClickListener {
    public final String pageName;
    public final String pageId;
    public final UserSession userSession;

    public PageCreatedClickListener(String pageName, String pageId, UserSession userSession) {
        this.pageName = pageName;
        this.pageId = pageId;
        this.userSession = userSession;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no session or no current user nothing is stored, but the dialog is still dismissed.
        User user = this.userSession == null ? null : this.userSession.getCurrentUser();
        if (user != null) {
            user.facebookPageName = this.pageName;
        }
        dialog.dismiss();
    }
}
