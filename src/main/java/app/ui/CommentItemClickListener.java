/*
 * When a row of the composer's suggestion dropdown is picked, moves the text cursor to the end of
 * the comment field and then calls the controller's static post button update with that
 * controller.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dalnera.comments.controller.CommentComposerController;

// Picking a suggested @username puts the cursor at the end of the comment text.
public final class CommentItemClickListener implements AdapterView.OnItemClickListener {
    private final CommentComposerController controller;

    public CommentItemClickListener(CommentComposerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selecting at length() puts the cursor after the last character; the picked row's
        // position and id are not read.
        this.controller.mViewHolder.commentInput.setSelection(this.controller.mViewHolder.commentInput.length());
        CommentComposerController.updatePostButtonState(this.controller);
    }
}
