/*
 * A tap trims the field and builds a POST to the post's comment path with the text and a module
 * name. It hands the request to the executor, then empties the field and the item state's tag
 * text, drops focus and hides the keyboard.
 */
package app.ui;

import android.content.Context;
import android.view.View;

// Posting from a feed post's inline composer sends the typed comment on the post and clears the field.
public final class ComposerSubmitListener implements View.OnClickListener {
    private final InlineComposerHolder holder;
    private final UserSession user;
    private final Context context;
    private final ComposerSettings settings;

    public ComposerSubmitListener(InlineComposerHolder holder, UserSession user, Context context, ComposerSettings settings) {
        this.holder = holder;
        this.user = user;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        String text = this.holder.composerEdit.getText().toString().trim();
        // Blank or whitespace-only text, or a holder with no post bound, makes the tap do nothing.
        if (text.isEmpty() || this.holder.feedItem == null) {
            return;
        }
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(this.user);
        requestBuilder.method = HttpMethod.POST;
        // The post id fills the path's %s, and without screen settings the module name falls back
        // to "feed_timeline".
        ApiTask task = requestBuilder.setPath("media/%s/comment/", this.holder.feedItem.getId())
                .addParam("comment_text", text)
                .addParam("module_name", this.settings != null ? this.settings.getModuleName() : "feed_timeline")
                .parseWith(EmptyResponse.class).build();
        RequestExecutor.execute(task);
        // The field is cleared as soon as the request is handed off, without waiting for a
        // response.
        this.holder.composerEdit.setText("");
        if (this.holder.itemState != null) {
            this.holder.itemState.tagText = "";
        }
        this.holder.composerEdit.clearFocus();
        ViewUtils.hideKeyboard(this.holder.composerEdit);
    }
}
