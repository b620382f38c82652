/*
 * Builds a POST to usertags/<id>/remove/, taking the id from the listener's dialog holder, and
 * attaches a progress callback bound to the menu controller. It schedules the request and
 * dismisses the menu dialog.
 */
package app.ui;

import android.content.DialogInterface;

// Confirms removing the viewer's tag from a post: sends the removal and closes the photos-of-you menu.
public final class ConfirmRemoveTagListener implements DialogInterface.OnClickListener {
    public final RemoveTagClickListener listener;

    public ConfirmRemoveTagListener(RemoveTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PhotosOfYouMenuController owner = this.listener.owner;
        ApiRequestBuilder builder = new ApiRequestBuilder(owner.session);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPathFormat("usertags/%s/remove/", this.listener.dialogHolder.getId()).setResponseType(ApiResponse.class).build();
        request.callback = new RemovingProgressCallback(owner);
        RequestExecutor.schedule(request);
        // The menu closes right after scheduling, without waiting for the response. The outcome is
        // left to the callback.
        owner.dialog.dismiss();
    }
}
