/*
 * A tap passes the stored controller to its class's static postComment, and the tapped view is not
 * read.
 */
package app.ui;

import android.view.View;

import com.dalnera.comments.controller.SimpleCommentComposerController;

// The second comment composer's post button posts what is typed.
public final class ComposerSendClickListener implements View.OnClickListener {
    public final SimpleCommentComposerController controller;

    public ComposerSendClickListener(SimpleCommentComposerController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The controller is given as an argument rather than used as the receiver.
        SimpleCommentComposerController.postComment(this.controller);
    }
}
