/*
 * Turns a click in the story save menu into an action by matching the chosen label against the
 * save strings. The camera-roll choice runs the shared story save with no dismiss listener. The
 * archive choice shows a progress dialog and schedules a signed POST to the persist endpoint for
 * the item's media id, handled by ArchiveSaveCallback.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class ReelSettingsClickListener implements DialogInterface.OnClickListener {
    public final ReelSettingsMenu context;

    public ReelSettingsClickListener(ReelSettingsMenu reelSettingsMenu) {
        this.context = reelSettingsMenu;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The list is rebuilt and indexed by the clicked position, so it must have the same order
        // as the list the dialog showed. The match is by label text, not by index.
        CharSequence charSequence = ReelSettingsMenu.buildSaveOptions(this.context)[i];
        if (this.context.resources.getString(R.string.reel_settings_save_to_camera_roll).equals(charSequence)) {
            ReelSettingsMenu reelSettingsMenu = this.context;
            ReelOptionsDialog.saveStory(reelSettingsMenu.reel, reelSettingsMenu.activity, reelSettingsMenu.dialogFactory, reelSettingsMenu.loaderManager, null);
        } else if (this.context.resources.getString(R.string.reel_settings_save_to_archive).equals(charSequence)) {
            // Only the part of the id before the first underscore is used. Example: "123_456"
            // gives the path media/123/persist_reel_media/.
            String[] split = this.context.reel.getId().split("_");
            String action = "persist_reel_media";
            String pathFormat = "media/%s/" + action + "/";
            ApiRequestBuilder requestBuilder = new ApiRequestBuilder(this.context.userSession);
            requestBuilder.method = HttpMethod.POST;
            requestBuilder.path = PatternHolder.format(pathFormat, split[0]);
            ApiRequest request = requestBuilder.setResponseParser(PersistReelMediaResponse.class).signed().build();
            request.callback = new ArchiveSaveCallback(this);
            ReelSettingsMenu reelSettingsMenu = this.context;
            PopupManager.showProgressDialog(reelSettingsMenu.dialogFactory);
            // Unlike the camera-roll path, this goes through the shared request executor rather
            // than the menu's loader manager.
            RequestExecutor.getInstance().schedule(request);
        }
    }
}
