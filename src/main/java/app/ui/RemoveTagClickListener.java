/*
 * Starts removing the user's tag from a media item. A click hides the owner's menu dialog and
 * opens an "are you sure" dialog. Its confirm and cancel listeners both receive this listener,
 * which gives them the owner and the media.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class RemoveTagClickListener implements View.OnClickListener {
    public final PhotosOfYouMenuController owner;
    public final Media dialogHolder;

    public RemoveTagClickListener(PhotosOfYouMenuController owner2, Media dialogHolder2) {
        this.owner = owner2;
        this.dialogHolder = dialogHolder2;
    }

    @Override
    public final void onClick(View view) {
        int beginEvent = PerfTracer.begin(this, -975555377);
        // hide keeps the menu dialog alive rather than dismissing it, so the confirm or cancel
        // listener can still reach it.
        this.owner.dialog.hide();
        new DialogBuilder(this.owner.context).setTitle(R.string.are_you_sure).setMessage(R.string.people_tagging_remove_me_confirm).setPositiveButton(R.string.yes_im_sure, new ConfirmRemoveTagListener(this)).setNegativeButton(R.string.cancel, new CancelRemoveTagListener(this)).create().show();
        PerfTracer.end(this, -1029773787, beginEvent);
    }
}
