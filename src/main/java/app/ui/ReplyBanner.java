/*
 * Keeps the banner view's visibility and the visible field in step, since only show and hide
 * change either of them; show fills the text with the comment author's name.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The banner over the comment composer that names the comment being replied to.
public final class ReplyBanner {
    public final View view;
    public final TextView text;
    public boolean visible;

    public ReplyBanner(View view) {
        this.view = view;
        this.text = (TextView) view.findViewById(R.id.comment_composer_reply_banner_text);
    }

    public final void show(Comment comment) {
        // A comment without a user gives an empty name, so the string still formats instead of
        // failing on a null user.
        String username = comment.getUser() != null ? comment.getUser().getUsername() : "";
        this.text.setText(this.view.getResources().getString(R.string.replying_to_user, username));
        this.view.setVisibility(View.VISIBLE);
        this.visible = true;
    }

    public final void hide() {
        this.view.setVisibility(View.GONE);
        this.visible = false;
    }

    public final void applyNewStyle() {
        this.view.setBackgroundColor(this.view.getResources().getColor(R.color.grey_1));
    }
}
