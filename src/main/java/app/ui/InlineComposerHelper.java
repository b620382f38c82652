/*
 * Each reply opens a new SimpleCommentComposerController inside a bottom-anchored, full-width
 * dialog. Listeners attach when the dialog opens, and detach and release when it is dismissed. The
 * helper doubles as the controller's resource provider through the context's resources, and the
 * fragment fills three of the controller's collaborator slots and supplies the media.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalnera.comments.controller.SimpleCommentComposerController;

import info.greensoft.igplus.R;

// The thread's "Reply to" row opens the second comment composer in a sheet at the bottom, its text starting with an
// @mention of the comment's author: what is posted joins the thread. Its emoji button opens the emoji palette.
public final class InlineComposerHelper implements ResourceProvider {
    public final Context context;
    public final UserSession session;
    public final CommentThreadFragment fragment;

    public InlineComposerHelper(Context context, UserSession session, CommentThreadFragment fragment) {
        this.context = context;
        this.session = session;
        this.fragment = fragment;
    }

    @Override
    public Resources getResources() {
        return this.context.getResources();
    }

    public Dialog openComposer(Comment comment) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.layout_simple_comment_composer, null);
        // The prefilled text ends in a space so typing continues after the mention: a username u
        // gives "@u ".
        final SimpleCommentComposerController controller = new SimpleCommentComposerController(this.context, this.session, this.fragment,
                this.fragment, this.fragment, this.fragment.media, this, "@" + comment.getUser().getUsername() + " ");
        // Views are created before set-up and set-up comes before listeners attach; the dismiss
        // handler undoes the attach and release.
        controller.initViews(view);
        controller.setUpView(view, null);
        controller.attachListeners();
        controller.mViewHolder.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // The picker field can be null before first use, and that counts as hidden, so the
                // first tap shows it.
                boolean shown = controller.mViewHolder.emojiPickerV2 != null && controller.mViewHolder.emojiPickerV2.root.getVisibility() == View.VISIBLE;
                controller.mViewHolder.getEmojiPickerV2().root.setVisibility(shown ? View.GONE : View.VISIBLE);
            }
        });
        Dialog dialog = new Dialog(this.context);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The sheet spans the screen's width but is only as tall as the composer.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface closed) {
                // Each dialog owns its controller, so dismissing one releases only that composer.
                controller.detachListeners();
                controller.release();
            }
        });
        dialog.show();
        return dialog;
    }
}
