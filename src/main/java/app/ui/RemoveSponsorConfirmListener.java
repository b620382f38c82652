/*
 * Posts usertags/<media id>/remove/ and, without waiting for the answer, drops the current user
 * from the post's user tags and tells the media it changed.
 */
package app.ui;

import android.content.DialogInterface;

// The confirm button of "remove me from post": removes the viewer's tag from the post.
public final class RemoveSponsorConfirmListener implements DialogInterface.OnClickListener {
    public final MenuClickListener owner;

    public RemoveSponsorConfirmListener(MenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PostActionMenu menu = this.owner.host;
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(menu.session);
        requestBuilder.method = HttpMethod.POST;
        // The local update below does not wait for this request or read its result.
        RequestExecutor.execute(requestBuilder.setPath("usertags/%s/remove/", menu.media.getId()).parseWith(SimpleApiResponse.class).build());
        menu.media.userTags.remove(menu.session.getCurrentUser());
        // notifyChanged lets anything bound to the media redraw without the tag.
        menu.media.notifyChanged();
    }
}
