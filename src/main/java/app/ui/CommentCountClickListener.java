package app.ui;

import android.view.View;

// A tap on the comment count of an IGTV page opens its comments.
public final class CommentCountClickListener implements View.OnClickListener {
    private final IgtvViewerItemView view;

    public CommentCountClickListener(IgtvViewerItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        this.view.igtvFragment.mModalDrawerController.showComments(this.view.getItem(), false);
    }
}
