/*
 * Dispatches a tap in a highlight item's options menu by position. Positions 0, 2, 3 and 4 go to
 * the highlight target with the dialog's current item. Position 1 goes through the options
 * dialog's removal flow, using that dialog's session, loaders and source. Beyond the references
 * given at construction, the listener keeps no state.
 */
package app.ui;

import android.content.DialogInterface;

// The choices of the menu on an item of the viewer's own highlight, by position: edit, remove from the highlight (asks first), send to Direct, copy the link, share to the story.
public final class HighlightOptionsListener implements DialogInterface.OnClickListener {
    public final ReelOptionsDialog optionsDialog;
    public final DialogInterface.OnDismissListener dismissListener;
    public final HighlightTarget highlightTarget;
    public final ViewerOptionsTarget viewerOptionsTarget;

    public HighlightOptionsListener(ReelOptionsDialog optionsDialog, DialogInterface.OnDismissListener dismissListener, HighlightTarget highlightTarget, ViewerOptionsTarget viewerOptionsTarget) {
        this.optionsDialog = optionsDialog;
        this.dismissListener = dismissListener;
        this.highlightTarget = highlightTarget;
        this.viewerOptionsTarget = viewerOptionsTarget;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item is read from the dialog at tap time, so each action applies to whatever reel
        // item the dialog holds at that moment.
        ReelOptionsDialog options = this.optionsDialog;
        ReelItem item = options.reelItem;
        switch (which) {
            case 0:
                this.highlightTarget.onEditHighlight(item);
                break;
            case 1:
                // The ring state is passed only when the dialog has a session store, and is null
                // otherwise. This listener's dismiss listener is handed on to the removal dialog.
                ReelOptionsDialog.showRemoveHighlightDialog(options.activity, options.sessionStore != null ? options.sessionStore.ringState : null,
                    FeedItem.forMedia(item.media), this.dismissListener, options.userSession, options.loaderManager, options.reelSource);
                break;
            case 2:
                this.highlightTarget.onSendToDirect(item);
                break;
            case 3:
                this.highlightTarget.onCopyLink(item);
                break;
            case 4:
                this.highlightTarget.onShareToStory(item);
                break;
            // Any other position does nothing.
            default:
                break;
        }
    }
}
