/*
 * onClick hands the owner's host menu and the post to deleteMedia, which is static so the profile
 * photo dialog can reuse it.
 */
package app.ui;

import android.content.DialogInterface;

// The delete button of a post's delete confirmation: deletes the post on the server.
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MenuClickListener owner;
    public final Media media;

    public DeleteConfirmListener(MenuClickListener owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        deleteMedia(this.owner.host, this.media);
    }

    public static void deleteMedia(PostActionMenu menu, Media media) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(menu.session);
        requestBuilder.method = HttpMethod.POST;
        // The id fills the path's %s and the media type goes as its enum name; the response is
        // read as SimpleApiResponse, and DeleteMediaCallback, given the menu and media, handles
        // the result.
        ApiTask task = requestBuilder.setPath("media/%s/delete/", media.getId()).addParam("media_type", media.getMediaType().name())
                .parseWith(SimpleApiResponse.class).build();
        task.callback = new DeleteMediaCallback(menu, media);
        RequestExecutor.execute(task);
    }
}
